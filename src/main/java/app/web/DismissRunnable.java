/*
 * Dismisses the holder's loading dialog only when it exists and is showing; any exception from the
 * message removal or the dismiss is logged, not thrown.
 */
package app.web;

import com.alipay.sdk.util.Logger;

/**
 * 关闭加载对话框
 */
class DismissRunnable implements Runnable {
    // 对话框持有者
    final LoadingDialogHolder dialogHolder;
    DismissRunnable(LoadingDialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if(dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
            try {
                dialogHolder.handler.removeMessages(1);//为未执行的“1”消息，从消息队列中移除
                dialogHolder.dialog.dismiss();
            }catch(Exception throwable) {
                Logger.logThrowable(throwable);
            }
        }
    }
}
