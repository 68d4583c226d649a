/*
 * Stand-in for the Tencent cloud face check SDK (com.tencent.cloud.huiyansdkface.facelight.api.
 * WbCloudFaceVerifySdk), which needs a camera and the vendor's cloud and is not served by any
 * registry. It runs no check. initSdk refuses the login when the "inputData" extra is missing or
 * has no faceId, as the SDK does for bad parameters; otherwise the login succeeds. Every check then
 * finishes "not verified" (the SDK's failure answer), asynchronously on the main thread. Only a
 * test's own call of setStandInPass(true) makes the checks pass.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static boolean pass;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the next checks pass. */
    public static void setStandInPass(boolean willPass) {
        pass = willPass;
    }

    public void initSdk(Context context, Bundle extras, final WbCloudFaceVerifyLoginListener listener) {
        Object data = extras == null ? null : extras.getSerializable("inputData");
        inputData = data instanceof InputData ? (InputData) data : null;
        final boolean ok = context != null && inputData != null && !TextUtils.isEmpty(inputData.faceId);
        handler.post(() -> {
            if (ok) {
                listener.onLoginSuccess();
            } else {
                listener.onLoginFailed(new WbFaceError("11000", "传入参数有误"));
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        final boolean passed = pass && inputData != null;
        handler.post(() -> listener.onFinish(new WbFaceVerifyResult(passed)));
    }

    public void release() {
        inputData = null;
    }

    /** The check's parameters, as the server handed them out. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                String openApiNonce, String openApiUserId, String openApiSign,
                FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
