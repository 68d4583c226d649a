/*
 * Stand-in for the face SDK's OCR "identity error" overlay; only its callback type is used here.
 */
package com.veldavan.face.ocr.ui.overlay;

public class OcrIdentityErrorOverlay {
    public interface ErrorCallback {
        void onAction();
    }
}
