/*
 * Stand-in for the face SDK's OCR network error overlay; only its callback type is used here.
 */
package com.veldavan.face.ocr.ui.overlay;

public class OcrIdentityNetErrorOverlay {
    public interface NetErrorCallback {
        void onCancel();
    }
}
