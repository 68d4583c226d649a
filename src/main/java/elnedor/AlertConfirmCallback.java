/*
 * Alert callback for an OcrGuideBaseActivity: confirming finishes the activity with the
 * ALERT_CONFIRMED code, and cancelling does nothing.
 */
package elnedor;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ui.overlay.CommAlertOverlay;

import core.codes.ErrorCodes;

public class AlertConfirmCallback implements CommAlertOverlay.AlertCallback {
    public final OcrGuideBaseActivity activity;

    public AlertConfirmCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finishWithCode(ErrorCodes.ALERT_CONFIRMED);
    }

    /**
     * Cancelling leaves the activity running with no code set.
     */
    @Override
    public void onCancel() {
    }
}
