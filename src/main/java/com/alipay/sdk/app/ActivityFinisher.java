/*
 * Runnable that calls finish on the Activity it was built with, wherever it is posted or run.
 */
package com.alipay.sdk.app;

import android.app.Activity;

final class ActivityFinisher implements Runnable {

    final Activity activity;

    ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
