package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** Stand-in for TIMCommon's IUIKitCallback (TUIKit is not served by any registry). */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }

    public void onProgress(Object data) {
    }
}
