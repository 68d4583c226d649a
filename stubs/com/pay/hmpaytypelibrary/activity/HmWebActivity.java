/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.activity.HmWebActivity), the screen
 * that shows Sand's H5 cashier. The cashier can't be had here, so nothing is paid: the screen returns
 * at once through the order's jump_scheme with the unpaid payCode (see HmRequest), and finishes
 * with RESULT_CANCELED.
 */
package com.pay.hmpaytypelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.pay.hmpaytypelibrary.base.OrderInfo;
import com.pay.hmpaytypelibrary.http.HmRequest;

public class HmWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object info = getIntent().getSerializableExtra("orderInfo");
        if (info instanceof OrderInfo && !TextUtils.isEmpty(((OrderInfo) info).getJumpScheme())) {
            try {
                startActivity(HmRequest.payResultIntent(((OrderInfo) info).getJumpScheme()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
