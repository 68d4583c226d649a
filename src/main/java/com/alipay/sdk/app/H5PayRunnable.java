/*
 * Runs the task's h5Pay with the stored URL and loading flag on whichever thread runs it, then
 * passes the returned StringHolder to the callback; if h5Pay throws, the callback is not called.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.StringHolder;

class H5PayRunnable implements Runnable {
    final PayTask payTask;
    final String payUrl;
    final boolean showLoading;

    H5PayRunnable(PayTask payTask, String payUrl, boolean showLoading,
            H5PayCallback callback) {
        this.payTask = payTask;
        this.payUrl = payUrl;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    final H5PayCallback callback;

    @Override
    public void run() {
        StringHolder stringHolder = payTask.h5Pay(payUrl, showLoading);
        callback.onPayResult(stringHolder);
    }
}
