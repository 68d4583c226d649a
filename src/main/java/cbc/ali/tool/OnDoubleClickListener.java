package cbc.ali.tool;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports two taps within 300 ms (a page header's double tap, which scrolls the
 * page to the top).
 */
public class OnDoubleClickListener implements View.OnTouchListener {
    private static final long DOUBLE_TIME = 300;

    private final DoubleClickCallback mCallback;
    private long lastDownTime = 0;

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            if (lastDownTime > 0 && now - lastDownTime < DOUBLE_TIME) {
                lastDownTime = 0;
                if (mCallback != null) {
                    mCallback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        return true;
    }
}
