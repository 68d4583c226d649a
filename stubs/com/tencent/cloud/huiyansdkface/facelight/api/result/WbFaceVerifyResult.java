/*
 * Stand-in for the Tencent cloud face check SDK's result
 * (com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult).
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;

    public WbFaceVerifyResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
