package com.tencent.qcloud.tuicore.interfaces;

/** Stand-in for TUICore's TUICallback (TUIKit is not served by any registry). */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
