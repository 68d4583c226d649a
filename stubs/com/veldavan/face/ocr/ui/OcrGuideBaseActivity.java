/*
 * Stand-in for the face SDK's OCR guide screen (ocr.ui.OcrGuideBaseActivity), with the members the
 * elnedor listeners call. The guide action opens the photo screen; a finish hands its code back
 * as the result extra "code".
 */
package com.veldavan.face.ocr.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.veldavan.face.ui.overlay.CommAlertOverlay;

public class OcrGuideBaseActivity extends Activity {
    public long lastClickTime;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean flag;
    public CommAlertOverlay.AlertCallback alertCallback;

    public static void onActionClick(OcrGuideBaseActivity activity) {
        activity.performGuideAction();
    }

    public void performGuideAction() {
        startActivity(new Intent(this, OcrTakePhotoActivity.class));
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void showAlert(boolean twoButtons, CommAlertOverlay.AlertCallback callback) {
        this.alertCallback = callback;
    }

    public void onAlertConfirmed() {
        finish();
    }

    public void finishWithCode(String code) {
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }
}
