/*
 * Receives a captured photo as a Bitmap from CameraHost.takePhoto.
 */
package com.veldavan.face.camera;

import android.graphics.Bitmap;

public interface PhotoCallback {
    public void onTakenPicture(Bitmap bitmap);
}
