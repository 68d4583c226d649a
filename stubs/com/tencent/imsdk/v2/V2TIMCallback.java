package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMCallback (the SDK is not served; see ImCloud). */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
