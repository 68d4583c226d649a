/*
 * Receives integer progress updates and a finish notification from a widget.
 */
package com.veldavan.face.ui.widget;

public interface ProgressListener {
    void onFinish();

    void onProgress(int progress);
}
