/*
 * Proceed button for the SSL error dialog: sets the client's sslAccepted flag, logs the choice,
 * lets the WebView continue past the error and closes the dialog.
 */
package com.alipay.sdk.app;

import android.content.DialogInterface;

import app.stat.StatLogger;

class SslProceedListener implements DialogInterface.OnClickListener {

    SslProceedListener(SslDialogTask aVar) {
        this.host = aVar;
    }

    final SslDialogTask host;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        host.client.sslAccepted = true;
        StatLogger.logInfo("net", "SSLProceed", "1");
        host.sslErrorHandler.proceed();
        dialogInterface.dismiss();
    }

}
