/*
 * Toggles the camera flash on click: it flips the activity's flashOn state, applies the new state
 * to the camera surface view, then swaps the toggle icon to match.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

import core.res.Drawables;
import core.res.Ids;

public class FlashToggleClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;

    public FlashToggleClickListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OcrTakePhotoActivity.setFlashOn(activity, !activity.flashOn);
        activity.cameraSurfaceView.setFlash(activity.flashOn);
        ImageView imageView = activity.findViewById(Ids.flashToggle);
        // With no view under the flash toggle id, only the icon update is skipped; the flash state
        // has already changed.
        if (imageView != null) {
            imageView.setImageResource(activity.flashOn ? Drawables.flashOn : Drawables.flashOff);
        }
    }
}
