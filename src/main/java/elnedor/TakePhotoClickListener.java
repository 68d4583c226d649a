/*
 * Starts a capture on click: it disables the shutter button, then, if the activity has a camera
 * surface view with a camera interface, takes a photo whose result goes to a TakenPictureCallback.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.veldavan.face.camera.CameraHost;
import com.veldavan.face.ocr.ui.OcrTakePhotoActivity;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView imageView;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.setEnabled(false);
        // If the view or its camera interface is null, no photo is taken and the button stays
        // disabled.
        if (activity.cameraSurfaceView != null) {
            CameraHost cameraInterface = activity.cameraSurfaceView.getCameraInterface();
            if (cameraInterface != null) {
                cameraInterface.takePhoto(new TakenPictureCallback(activity));
            }
        }
    }
}
