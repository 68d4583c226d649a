/*
 * Stand-in for the face SDK's per-device camera/algorithm setting (DeviceSetting).
 */
package com.veldavan.face.config;

public class DeviceSetting {
    public boolean algorithmAuto = true;
    public int algorithmAngle;
    public boolean cameraAuto = true;
    public int cameraID;

    public boolean isAlgorithmAuto() {
        return algorithmAuto;
    }

    public int getAlgorithmAngle() {
        return algorithmAngle;
    }

    public boolean isCameraAuto() {
        return cameraAuto;
    }

    public int getCameraID() {
        return cameraID;
    }
}
