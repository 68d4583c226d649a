/*
 * Negative-button handler for the SSL warning: cancels the pending SSL error handler, marks the
 * container not to proceed, logs the denial, stores a canceled pay result and finishes the
 * activity.
 */
package app.web;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayResultUtil;

import app.stat.StatLogger;

class SslDeniedClickListener
implements DialogInterface.OnClickListener {
    final SslWarningRunnable parent;

    SslDeniedClickListener(SslWarningRunnable sslWarningRunnable) {
        this.parent = sslWarningRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.parent.handler.cancel();
        this.parent.container.sslProceed = false;
        StatLogger.logInfo("net", "SSLDenied", "2");
        // The canceled result is stored before finish is called.
        PayResultUtil.setLastResult(PayResultUtil.canceledResult());
        this.parent.container.activity.finish();
    }
}
