/*
 * Stand-in for the face SDK's OCR camera preview (a SurfaceView holding a CameraHost). There is no
 * camera here: the host is whatever was set, null by default.
 */
package com.veldavan.face.ocr.ui.widget;

import android.content.Context;
import android.view.SurfaceView;

import com.veldavan.face.camera.CameraHost;

public class CameraSurfaceView extends SurfaceView {
    public CameraHost cameraInterface;
    public boolean flash;

    public CameraSurfaceView(Context context) {
        super(context);
    }

    public CameraHost getCameraInterface() {
        return cameraInterface;
    }

    public void setFlash(boolean on) {
        flash = on;
        if (cameraInterface != null) {
            if (on) {
                cameraInterface.turnOnTakePhotoFlash();
            } else {
                cameraInterface.turnOffTakePhotoFlash();
            }
        }
    }
}
