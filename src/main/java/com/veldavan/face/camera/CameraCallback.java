/*
 * Receives camera lifecycle events, frames as CameraData, error codes and position updates.
 */
package com.veldavan.face.camera;

public interface CameraCallback {
    public void onCameraOpened();

    public void onCameraClosed();

    public void onCameraDataReceived(CameraData cameraData);

    public void onErrorCode(int camera_api1_error);

    public void onPositionChanged(double posX, double posY);
}
