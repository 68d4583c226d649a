package com.tencent.qcloud.tuikit.tuichat.presenter;

/** Stand-in for TUIChat's ChatPresenter: only the notify-handler type that ChatNotifyActions takes. */
public abstract class ChatPresenter {
    public interface ChatNotifyHandler {
    }
}
