package app.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog shown and dismissed on the activity's UI thread. Shown, it closes itself
 * after 15 s (DialogShower's delayed message, which MessageHandler turns into onTimeout).
 */
public class LoadingDialogHolder {
    LoadingDialog dialog;
    final Activity context;
    boolean cancelable;
    final Handler handler;
    private final String message;

    public LoadingDialogHolder(Activity activity, String message) {
        this.context = activity;
        this.message = message;
        this.handler = new MessageHandler(this, activity.getMainLooper());
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        context.runOnUiThread(new DialogShower(this));
    }

    public void dismiss() {
        context.runOnUiThread(new DismissRunnable(this));
    }

    void onTimeout() {
        dismiss();
    }

    class LoadingDialog extends Dialog {
        LoadingDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            layout.addView(text);
            setContentView(layout);
        }
    }
}
