/*
 * Loading callback for a PayTask: the start of loading needs no action, and its end calls the
 * task's dismissLoading.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.PayHelper;

class DismissLoadingCallback implements PayHelper.LoadingCallback {
    DismissLoadingCallback(PayTask payTask) {
        this.payTask = payTask;
    }

    final PayTask payTask;

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {
        payTask.dismissLoading();
    }

}
