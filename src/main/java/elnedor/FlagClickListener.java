/*
 * Click listener that sets its OcrGuideBaseActivity's flag to true; nothing here clears it, so
 * repeated clicks change nothing further.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;

public class FlagClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public FlagClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setFlag(true);
    }
}
