/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.activity.H5KjWebActivity), the screen
 * that shows the gateway's quick-pay HTML ("tradeNo" extra). The gateway can't be had here, so
 * nothing is paid: it finishes at once with RESULT_CANCELED.
 */
package com.pay.hmpaytypelibrary.activity;

import android.app.Activity;
import android.os.Bundle;

public class H5KjWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
