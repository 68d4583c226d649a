package com.tencent.qcloud.tuikit;

/**
 * Stand-in for TUIKit's TUICommonDefine (Tencent TUICallKit, not served by any registry):
 * only the result callback that the app passes to TUICallKit.
 */
public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }
}
