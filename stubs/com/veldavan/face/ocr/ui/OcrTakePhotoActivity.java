/*
 * Stand-in for the face SDK's OCR photo screen (ocr.ui.OcrTakePhotoActivity), with the members the
 * elnedor listeners call. There is no camera here, so the preview has no camera host.
 */
package com.veldavan.face.ocr.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.veldavan.face.ocr.ui.widget.CameraSurfaceView;

public class OcrTakePhotoActivity extends Activity {
    public boolean flashOn;
    public boolean photoTaken;
    public Bitmap photoBitmap;
    public Bitmap croppedBitmap;
    public CameraSurfaceView cameraSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraSurfaceView = new CameraSurfaceView(this);
        setContentView(cameraSurfaceView);
    }

    public static void setFlashOn(OcrTakePhotoActivity activity, boolean on) {
        activity.flashOn = on;
    }

    public static void goNextStep(OcrTakePhotoActivity activity) {
        activity.setResult(RESULT_OK, new Intent().putExtra("photoTaken", activity.photoTaken));
        activity.finish();
    }

    public static void retakePhoto(OcrTakePhotoActivity activity) {
        activity.setPhotoTaken(false);
        activity.photoBitmap = null;
        activity.croppedBitmap = null;
    }

    public static void runTakePhotoTask(OcrTakePhotoActivity activity) {
        if (activity.cameraSurfaceView.getCameraInterface() != null) {
            activity.cameraSurfaceView.getCameraInterface().takePhoto(new elnedor.TakenPictureCallback(activity));
        }
    }

    public void setPhotoTaken(boolean taken) {
        this.photoTaken = taken;
    }
}
