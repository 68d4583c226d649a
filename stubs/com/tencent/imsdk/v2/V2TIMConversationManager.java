package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK's conversation manager (one-to-one only); the work is done by ImCloud. */
public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Answers all matching conversations in one page, pinned first, then the latest first. */
    public void getConversationListByFilter(V2TIMConversationListFilter filter, long nextSeq, int count,
                                            V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
            return;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        if (filter == null || filter.getConversationType() == 0 || filter.getConversationType() == V2TIMConversation.V2TIM_C2C) {
            List<V2TIMConversation> all = ImCloud.conversations();
            for (int i = (int) nextSeq; i < all.size() && list.size() < count; i++) list.add(all.get(i));
        }
        ImCloud.answer(callback, new V2TIMConversationResult(list));
    }

    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence,
                                                    V2TIMCallback callback) {
        result(ImCloud.clearUnread(conversationID), callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        result(ImCloud.pin(conversationID, isPinned), callback);
    }

    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
        } else {
            ImCloud.answer(callback, ImCloud.deleteConversations(conversationIDList, clearMessage));
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (ImCloud.getLoginUser() == null) {
            ImCloud.fail(callback, ImCloud.ERR_SDK_NOT_LOGGED_IN);
        } else {
            ImCloud.answer(callback, ImCloud.getTotalUnread());
        }
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (!ImCloud.convListeners.contains(listener)) ImCloud.convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        ImCloud.convListeners.remove(listener);
    }

    private static void result(int code, V2TIMCallback callback) {
        if (code != 0) {
            ImCloud.fail(callback, code);
        } else {
            ImCloud.post(() -> {
                if (callback != null) callback.onSuccess();
            });
        }
    }
}
