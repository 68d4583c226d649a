/*
 * Click listener that forwards every click to the static action handler of the
 * OcrGuideBaseActivity it was built with.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class ActivityActionClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public ActivityActionClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OcrGuideBaseActivity.onActionClick(activity);
    }
}
