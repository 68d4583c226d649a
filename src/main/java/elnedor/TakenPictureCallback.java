/*
 * Receives a captured bitmap, stores it on the activity and marks the photo as taken. It then maps
 * the on-screen mask rectangle to fractions of the mask view's size, crops the photo to that
 * region and scales the crop down. The result is stored as the activity's cropped bitmap.
 */
package elnedor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.veldavan.face.camera.PhotoCallback;
import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;
import com.veldavan.face.ocr.ui.widget.RectMaskView;
import com.veldavan.face.utils.BitmapUtils;

import core.res.Ids;

public class TakenPictureCallback implements PhotoCallback {
    public final OcrTakePhotoActivity activity;

    public TakenPictureCallback(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakenPicture(Bitmap bitmap) {
        activity.photoBitmap = bitmap;
        activity.setPhotoTaken(true);
        RectMaskView rectMaskView = activity.findViewById(Ids.rectMaskView);
        int width = rectMaskView.getWidth();
        int height = rectMaskView.getHeight();

        // Rectangle edges and sizes are truncated to whole pixels before they become fractions.
        int rectLeft = (int) rectMaskView.getRectLeft();
        int rectTop = (int) rectMaskView.getRectTop();
        int rectWidth = (int) rectMaskView.getRectWidth();
        int rectHeight = (int) rectMaskView.getRectHeigth();
        // Mask rectangle as fractions of the mask view's size
        RectF rectF = new RectF();
        // E.g. a 1000x2000 view with a rect at (100,500) sized 800x400 gives left 0.1, top 0.25,
        // right 0.9 and bottom 0.45.
        rectF.left = (float) rectLeft / (float) width;
        rectF.top = (float) rectTop / (float) height;
        rectF.right = (float) rectWidth / (float) width + rectF.left;
        rectF.bottom = (float) rectHeight / (float) height + rectF.top;
        // The full photo stays in photoBitmap; 800 is the limit handed to scaleDown for the
        // cropped copy.
        activity.croppedBitmap = BitmapUtils.scaleDown(BitmapUtils.crop(
                activity.photoBitmap,
                rectF
        ), 800);
    }
}
