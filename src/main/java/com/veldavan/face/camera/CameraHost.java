/*
 * Declares what a camera implementation offers: initialization with a Context and DeviceSetting,
 * callback registration, starting and stopping the camera and a preview on a SurfaceHolder, and
 * color, depth and preview sizes. It also covers a region of interest, rotation and mirroring,
 * mapping color points to depth coordinates, still photos through PhotoCallback, the photo flash,
 * and locking white balance and exposure.
 */
package com.veldavan.face.camera;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.veldavan.face.config.DeviceSetting;

import faceverify.CameraParams;

public interface CameraHost {
    public int getColorWidth();

    public int getColorHeight();

    public int getDepthHeight();

    public int getDepthWidth();

    public void setCallback(CameraCallback callback);

    public Rect getROI();

    public void takePhoto(PhotoCallback callback);

    public int getPreviewWidth();

    public int getPreviewHeight();

    public void startPreview(SurfaceHolder surfaceHolder, float targetRatio, int viewWidth, int viewHeight);

    public void stopPreview();

    public void startCamera();

    public void stopCamera();

    public void initCamera(Context context, boolean localBuffer, boolean extraFlag, DeviceSetting httpParams);

    public PointF colorToDepth(PointF centerPoint);

    public CameraParams getCameraParams();

    public Camera getCamera();

    public void turnOnTakePhotoFlash();

    public void turnOffTakePhotoFlash();

    public int getCameraViewRotation();

    public void lockCameraWhiteBalanceAndExposure();

    public boolean isMirror();
}
