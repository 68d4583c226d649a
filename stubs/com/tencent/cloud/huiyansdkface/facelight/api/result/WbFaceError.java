/*
 * Stand-in for the Tencent cloud face check SDK's error
 * (com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError).
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError {
    public final String code;
    public final String desc;

    public WbFaceError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
