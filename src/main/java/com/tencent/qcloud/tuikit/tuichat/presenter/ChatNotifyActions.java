/*
 * Static methods that take a chat notify handler, plus an unread count or message ID for most of
 * them, and return at once without touching the handler.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

/**
 * No-op default implementations for {@link ChatPresenter.ChatNotifyHandler}.
 */
public final class ChatNotifyActions {

    public static void notifyUnreadCount(ChatPresenter.ChatNotifyHandler handler, int unreadCount) {}

    public static void notifyNewMessage(ChatPresenter.ChatNotifyHandler handler, String messageId) {}

    public static void notifyMessageRevoked(ChatPresenter.ChatNotifyHandler handler, String messageId) {}

    public static void notifyMessageModified(ChatPresenter.ChatNotifyHandler handler, String messageId) {}

    public static void notifyMessageRead(ChatPresenter.ChatNotifyHandler handler, String messageId) {}

    /**
     * Unlike the other methods, this takes only the handler, with no message ID or count.
     */
    public static void notifyClear(ChatPresenter.ChatNotifyHandler handler) {}
}
