/*
 * Loading callback for an AuthTask: the start of loading needs no action, and its end calls the
 * task's dismissLoading.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.PayHelper;

class AuthLoadingCallback implements PayHelper.LoadingCallback {
    AuthLoadingCallback(AuthTask authTask) {
        this.task = authTask;
    }

    final AuthTask task;

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {
        task.dismissLoading();
    }

}
