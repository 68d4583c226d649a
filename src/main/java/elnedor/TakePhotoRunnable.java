/*
 * Runnable that calls the activity's static take-photo task with the activity it was built with.
 */
package elnedor;

import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

public class TakePhotoRunnable implements Runnable {
    public final OcrTakePhotoActivity activity;

    public TakePhotoRunnable(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OcrTakePhotoActivity.runTakePhotoTask(activity);
    }
}
