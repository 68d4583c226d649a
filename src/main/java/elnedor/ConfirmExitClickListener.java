/*
 * On click, shows an alert on the activity whose confirm path hands control to the activity's
 * onAlertConfirmed. Its cancel path is empty, so the result of confirming is decided by the
 * activity.
 */
package elnedor;

import android.view.View;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

public class ConfirmExitClickListener implements View.OnClickListener {
    public final OcrGuideBaseActivity activity;

    public ConfirmExitClickListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlert(true, new CommAlertOverlay.AlertCallback() {
            @Override
            public void onConfirm() {
                activity.onAlertConfirmed();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
