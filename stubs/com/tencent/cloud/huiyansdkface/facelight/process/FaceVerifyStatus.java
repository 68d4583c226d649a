/*
 * Stand-in for the Tencent cloud face check SDK's status type
 * (com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus); only the check mode is used.
 */
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
