package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMSDKListener: the session events of ImCloud. */
public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
