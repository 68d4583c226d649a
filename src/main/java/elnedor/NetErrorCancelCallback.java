/*
 * Handles the user cancelling the network-error overlay: it logs the cancel, then finishes the
 * activity with an error code chosen from the one given at construction.
 */
package elnedor;

import com.veldavan.face.log.FaceLogger;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;

import core.codes.ErrorCodes;

public class NetErrorCancelCallback implements OcrIdentityNetErrorOverlay.NetErrorCallback {
    public final OcrGuideBaseActivity activity;
    public final String errorCode;

    public NetErrorCancelCallback(OcrGuideBaseActivity activity, String errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void onCancel() {
        FaceLogger.getInstance().log(RecordLevel.LOG_INFO, "ocrNetError", "status", "user cancel on net error");
        // Only SPECIFIC_NET_ERROR passes through; any other code, null included, maps to the
        // generic NET_ERROR.
        activity.finishWithCode(ErrorCodes.SPECIFIC_NET_ERROR.equals(errorCode) ? ErrorCodes.SPECIFIC_NET_ERROR : ErrorCodes.NET_ERROR);
    }
}
