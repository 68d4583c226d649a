/*
 * Click listener that disables the given button, then asks the activity to retake its photo.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

public class RetakeClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView imageView;

    public RetakeClickListener(OcrTakePhotoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The button stays disabled after this call; nothing here turns it back on.
        imageView.setEnabled(false);
        OcrTakePhotoActivity.retakePhoto(activity);
    }
}
