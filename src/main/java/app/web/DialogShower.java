/*
 * Runnable that creates the holder's loading dialog on first use, shows it if hidden, and queues a
 * delayed message on the holder's handler.
 */
package app.web;

import com.alipay.sdk.util.Logger;

class DialogShower
implements Runnable {
    final LoadingDialogHolder owner;

    DialogShower(LoadingDialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        if (this.owner.dialog == null) {
            this.owner.dialog = this.owner.new LoadingDialog(this.owner.context);
            this.owner.dialog.setCancelable(this.owner.cancelable);
        }
        try {
            // Message 1 is queued 15000 ms out only when the dialog is newly shown, so runs while
            // it is showing add none; exceptions are logged and swallowed.
            if (!this.owner.dialog.isShowing()) {
                this.owner.dialog.show();
                this.owner.handler.sendEmptyMessageDelayed(1, 15000L);
            }
            return;
        }
        catch (Exception e) {
            Logger.logThrowable(e);
            return;
        }
    }
}
