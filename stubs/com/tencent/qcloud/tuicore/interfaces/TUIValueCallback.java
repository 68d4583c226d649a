package com.tencent.qcloud.tuicore.interfaces;

/** Stand-in for TUICore's TUIValueCallback (TUIKit is not served by any registry). */
public abstract class TUIValueCallback<T> {
    public abstract void onSuccess(T value);

    public abstract void onError(int errorCode, String errorMessage);
}
