/*
 * Error callback for the identity-error overlay whose action is empty, so choosing the overlay's
 * action leaves the activity unchanged.
 */
package elnedor;

import com.veldavan.face.ocr.ui.OcrGuideBaseActivity;
import com.veldavan.face.ocr.ui.overlay.OcrIdentityErrorOverlay;

public class IdentityErrorCallback implements OcrIdentityErrorOverlay.ErrorCallback {
    public final OcrGuideBaseActivity activity;

    public IdentityErrorCallback(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
