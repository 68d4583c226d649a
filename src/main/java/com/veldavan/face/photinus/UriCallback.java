/*
 * Callback that reports a saved image's Uri and, separately, a ready file path.
 */
package com.veldavan.face.photinus;

import android.net.Uri;

public interface UriCallback {
    void onImageSaved(Uri uri);

    void onPathReady(String path);
}
