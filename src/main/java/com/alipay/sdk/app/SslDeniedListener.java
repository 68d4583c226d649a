/*
 * Cancel button for the SSL error dialog: cancels the pending load, clears the client's
 * sslAccepted flag, logs the denial, records a canceled result as the last result and finishes the
 * activity.
 */
package com.alipay.sdk.app;

import android.content.DialogInterface;

import app.stat.StatLogger;

class SslDeniedListener implements DialogInterface.OnClickListener {
    SslDeniedListener(SslDialogTask aVar) {
        this.host = aVar;
    }

    final SslDialogTask host;

    // 点击事件取消
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        host.sslErrorHandler.cancel();
        host.client.sslAccepted = false;
        StatLogger.logInfo("net", "SSLDenied", "1");
        PayResultUtil.setLastResult(PayResultUtil.canceledResult());
        host.activity.finish();
    }
}
