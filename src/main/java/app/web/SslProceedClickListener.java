/*
 * Positive-button handler for the SSL warning: marks the container to proceed, logs the choice,
 * lets the WebView continue past the certificate error and dismisses the dialog.
 */
package app.web;

import android.content.DialogInterface;

import app.stat.StatLogger;

class SslProceedClickListener
implements DialogInterface.OnClickListener {
    final SslWarningRunnable parent;

    SslProceedClickListener(SslWarningRunnable sslWarningRunnable) {
        this.parent = sslWarningRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.parent.container.sslProceed = true;
        StatLogger.logInfo("net", "SSLProceed", "2");
        this.parent.handler.proceed();
        dialogInterface.dismiss();
    }
}
