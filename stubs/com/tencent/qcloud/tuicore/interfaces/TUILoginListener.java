package com.tencent.qcloud.tuicore.interfaces;

/** Stand-in for TUICore's TUILoginListener: the session events of the in-process IM service. */
public abstract class TUILoginListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int errorCode, String errorMsg) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
