/*
 * Click listener that runs the activity's guide action at most once per two-second window, using
 * the activity's lastClickTime field as the state shared between clicks.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class DebounceClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public DebounceClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come within 2 seconds of the last accepted one
        if (currentTimeMillis - activity.lastClickTime > 2000) {
            // Only accepted clicks reset the window, e.g. clicks at 0, 1500 and 2100 ms run the
            // action at 0 and 2100.
            activity.lastClickTime = System.currentTimeMillis();
            activity.performGuideAction();
        }
    }
}
