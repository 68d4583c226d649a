package com.alipay.sdk.util;

import android.app.Activity;

/**
 * Small runnable helper class that finishes an activity.
 */
final class ActivityFinisher implements Runnable {

    /**
     * Holds a strong reference to the activity until the runnable is discarded.
     */
    final Activity activity;

    ActivityFinisher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null activity passed to the constructor fails here with NullPointerException.
        activity.finish();
    }
}
