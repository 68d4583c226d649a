/*
 * Handler on the given looper that calls the holder's onTimeout for every message, whatever its
 * what, and never runs posted Runnables.
 */
package app.web;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
    final LoadingDialogHolder loadingDialogHolder;

    MessageHandler(LoadingDialogHolder loadingDialogHolder, Looper looper) {
        super(looper);
        this.loadingDialogHolder = loadingDialogHolder;
    }

    @Override
    public void dispatchMessage(Message message) {
        loadingDialogHolder.onTimeout();
    }
}
