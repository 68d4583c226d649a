/*
 * Stand-in for the face SDK's alert overlay (ui.overlay.CommAlertOverlay): a title, a message and
 * confirm/cancel buttons over the scan screen. OooO0o0 = title, OooO0Oo = message, OooO0OO = OK
 * text, OooO0O0 = cancel text.
 */
package com.veldavan.face.ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommAlertOverlay extends FrameLayout {
    public TextView titleView;
    public TextView messageView;
    public Button okButton;
    public Button cancelButton;
    public AlertCallback listener;

    public interface AlertCallback {
        void onConfirm();

        void onCancel();
    }

    public CommAlertOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        titleView = new TextView(context);
        messageView = new TextView(context);
        okButton = new Button(context);
        cancelButton = new Button(context);
        okButton.setText(android.R.string.ok);
        cancelButton.setText(android.R.string.cancel);
        box.addView(titleView);
        box.addView(messageView);
        box.addView(cancelButton);
        box.addView(okButton);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(0x99000000);
        okButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancelButton.setOnClickListener(v -> {
            setVisibility(GONE);
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void OooO0o0(String title, boolean dynamic) {
        titleView.setText(title);
    }

    public void OooO0Oo(String message, boolean dynamic) {
        messageView.setText(message);
    }

    public void OooO0OO(String text, boolean dynamic) {
        okButton.setText(text);
    }

    public void OooO0O0(String text, boolean dynamic) {
        cancelButton.setText(text);
    }

    public void setButtonType(boolean twoButtons) {
        cancelButton.setVisibility(twoButtons ? VISIBLE : GONE);
    }

    public void setCommAlertOverlayListener(AlertCallback listener) {
        this.listener = listener;
    }
}
