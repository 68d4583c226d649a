/*
 * Stand-in for the Tencent cloud face check SDK's result listener
 * (com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener).
 */
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
