/*
 * Shows a modal loading indicator with optional text, and lets the back key end it unless the load
 * is marked forced. startLoading dismisses any visible dialog, records tag and isForce, and builds
 * a new one through init and initConfirmDialog. endLoading dismisses it. When back is released
 * during a non-forced load, the listener receives the tag with -1 before the dialog is dismissed.
 */
package cbc.ali.tip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import club.zaltenor.beemed.R;
import club.zaltenor.beemed.TycApplication;

public class MainProgressDialog {
    private Dialog dialog = null;
    private Context context;
    private View contentView;
    /**
     * Read when the back key is released, so setForce changes how an already visible dialog reacts
     * to back.
     */
    private boolean isForce;
    /**
     * Passed back to the listener when back cancels the load. It is empty when
     * startLoading(content) is used.
     */
    private String tag;
    private TextView textView;
    private OnCloseListener onCloseListener;

    public MainProgressDialog(Context context, OnCloseListener onCloseListener) {
        this.context = context;
        this.onCloseListener = onCloseListener;
    }

    /**
     * Both sizes scale with TycApplication.screenWidth, multiplied before the integer division.
     * Example: 1080 * 108 / 360 = 324 for the frame and 1080 * 30 / 360 = 90 for the spinner.
     */
    private void init(String content) {
        initConfirmDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setContentView(contentView);

        View progressView = contentView.findViewById(R.id.myProgressView);
        ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
        layoutParams.height = layoutParams.width = TycApplication.screenWidth * 108 / 360;
        progressView.setLayoutParams(layoutParams);

        ProgressBar progressBar = contentView.findViewById(R.id.myProgressBar);
        ViewGroup.LayoutParams layoutParams2 = progressBar.getLayoutParams();
        layoutParams2.height = layoutParams2.width = TycApplication.screenWidth * 30 / 360;
        progressBar.setLayoutParams(layoutParams2);

        textView = contentView.findViewWithTag("text");

        // Null or empty content hides the text view entirely instead of leaving a blank line.
        if (textView != null) {
            if (TextUtils.isEmpty(content)) {
                textView.setText("");
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(content);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Returns true for every key, so no key reaches the dialog's default handling. Only the
        // release of back triggers any action.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!isForce) {
                            if (onCloseListener != null) {
                                onCloseListener.onClose(tag, -1);
                            }
                            endLoading();
                        }
                    }
                }
                return true;
            }
        });

    }

    private void initConfirmDialog() {
        // The dialog is shown at once with cancel and outside touches disabled. The content view
        // is only inflated here; init attaches it afterwards.
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.progress_bar)).create();
        dialog = alertDialog;
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (View) layoutInflater.inflate(R.layout.ymb_progressbar, null);
    }

    public void endLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void startLoading(String content) {
        startLoading("", content, false);
    }

    public void startLoading(String tag, String content, boolean isForce) {
        // Closes the previous indicator so a repeated call leaves one visible dialog, not two
        // stacked ones.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.tag = tag;
        this.isForce = isForce;
        init(content);
    }

    public interface OnCloseListener {
        public void onClose(String data, int type);
    }

}
