/*
 * Listener for a verification flow, covering start, numbered steps, produced face and audio Uris,
 * messages, success, a failure code, or an exception.
 */
package com.veldavan.face.photinus;

import android.net.Uri;

public interface VerifyCallback {
    void onStep(int step);

    void onFilesReady(Uri faceUri, Uri audioUri);

    void onMessage(String message);

    void onStart();

    void onSuccess();

    void onFailure(String errorCode);

    void onException(Throwable throwable);
}
