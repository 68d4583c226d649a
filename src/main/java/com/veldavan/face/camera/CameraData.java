/*
 * Holds one camera frame: color, depth and IR buffers, each with width, height and frame mode,
 * plus preview size, rotation and a mirror flag. It is the type that
 * CameraCallback.onCameraDataReceived takes. The shorter constructors chain into the full one and
 * fill the IR and depth-mode fields with fixed values. The fields are public, so the getters and
 * direct field access see the same values.
 */
package com.veldavan.face.camera;

import java.nio.ByteBuffer;

public class CameraData {

    /**
     * Constructors store the caller's buffer references as given, so changes made through the
     * caller's reference show here.
     */
    public ByteBuffer colorBuffer;
    public ByteBuffer depthBuffer;
    public ByteBuffer irBuffer;

    public int colorWidth;
    public int colorHeight;
    public int colorFrameMode;
    public int depthWidth;
    public int depthHeight;
    /**
     * Set to 0xFFFFFFFF, which is -1 as an int, when the object is built through either shorter
     * constructor.
     */
    public int depthFrameMode;
    public int irWidth;
    public int irHeight;
    public int irFrameMode;
    public int previewWidth;
    public int previewHeight;
    public int cameraRotation;
    public boolean mirror;

    /**
     * Leaves the buffers null, sizes and modes 0 and mirror false, for the caller to fill through
     * the public fields.
     */
    public CameraData() {
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public ByteBuffer getColorBuffer() {
        return colorBuffer;
    }

    public int getColorFrameMode() {
        return this.colorFrameMode;
    }

    public int getColorHeight() {
        return this.colorHeight;
    }

    public int getColorWidth() {
        return colorWidth;
    }

    public int getDepthHeight() {
        return this.depthHeight;
    }

    public ByteBuffer getDepthBuffer() {
        return this.depthBuffer;
    }

    public int getDepthWidth() {
        return this.depthWidth;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }

    public int getCameraRotation() {
        return this.cameraRotation;
    }

    public CameraData setCameraRotation(int rotation) {
        this.cameraRotation = rotation;
        return this;
    }

    @Override
    public String toString() {
        // Lists only the color, depth and preview sizes and mirror; the buffers, IR fields, depth
        // frame mode and rotation are left out.
        return "CameraData{, mColorWidth=" + this.colorWidth + ", mColorHeight=" + this.colorHeight + ", mColorFrameMode=" + this.colorFrameMode + ", mDepthWidth=" + this.depthWidth + ", mDepthHeight=" + this.depthHeight + ", mPreviewWidth=" + this.previewWidth + ", mPreviewHeight=" + this.previewHeight + ", mMirror=" + this.mirror + '}';
    }

    public CameraData(ByteBuffer localBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
        // Same as the mirrored form with mirror false.
        this(localBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, previewWidth, previewHeight, false);
    }

    public CameraData(ByteBuffer localBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int previewWidth, int previewHeight, boolean mirror) {

        // Gives depthFrameMode and irFrameMode 0xFFFFFFFF, no IR buffer and a 0 by 0 IR size.
        this(localBuffer, colorWidth, colorHeight, colorFrameMode, depthBuffer, depthWidth, depthHeight, 0xFFFFFFFF, null, 0, 0, 0xFFFFFFFF, previewWidth, previewHeight, mirror);
    }

    public CameraData(ByteBuffer colorBuffer, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthBuffer, int depthWidth, int depthHeight, int depthFrameMode, ByteBuffer irBuffer, int irWidth, int irHeight, int irFrameMode, int previewWidth, int previewHeight, boolean mirror) {
        this.colorBuffer = colorBuffer;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.depthBuffer = depthBuffer;
        this.depthWidth = depthWidth;
        this.depthHeight = depthHeight;
        this.depthFrameMode = depthFrameMode;
        this.irBuffer = irBuffer;
        this.irWidth = irWidth;
        this.irHeight = irHeight;
        this.irFrameMode = irFrameMode;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.mirror = mirror;
    }
}
