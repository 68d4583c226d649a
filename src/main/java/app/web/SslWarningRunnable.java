/*
 * Runnable that shows a two-button SSL warning dialog on the container's activity, wiring the
 * first button to SslProceedClickListener and the second to SslDeniedClickListener.
 */
package app.web;

import android.webkit.SslErrorHandler;

class SslWarningRunnable
implements Runnable {
    final AnimationCallbacks container;
    /**
     * Both listeners share this handler; the proceed listener calls proceed and the denied
     * listener calls cancel.
     */
    final SslErrorHandler handler;

    SslWarningRunnable(AnimationCallbacks containerView, SslErrorHandler handler) {
        this.container = containerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        DialogUtils.showDialog(this.container.activity, "\u5b89\u5168\u8b66\u544a", "\u5b89\u5168\u9023\u63a5\u8b49\u66f8\u6821\u9a57\u7121\u6548\uff0c\u5c07\u7121\u6cd5\u4fdd\u8b49\u8a2a\u554f\u8cc7\u6599\u7684\u5b89\u5168\u6027\uff0c\u53ef\u80fd\u5b58\u5728\u98a8\u96aa\uff0c\u8acb\u9078\u64c7\u662f\u5426\u7e7c\u7e8c\uff1f", "\u7e7c\u7e8c", new SslProceedClickListener(this), "\u9000\u51fa", new SslDeniedClickListener(this));
    }
}
