package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.interfaces.IMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for TUIChat's C2CChatPresenter (TUIKit is not served by any registry): the message
 * list of one one-to-one chat over the in-process IM service. It loads pages into the list that
 * it hands to the IMessageAdapter, sends through the service, takes in the peer's new messages
 * and marks the chat read while it is shown.
 */
public class C2CChatPresenter extends ChatPresenter {
    public static final int GET_MESSAGE_FORWARD = 0;
    public static final int GET_MESSAGE_BACKWARD = 1;
    public static final int PAGE_SIZE = 20;

    private static final String MODULE = "TUIChat";

    private ChatInfo chatInfo;
    private IMessageAdapter adapter;
    private final List<TUIMessageBean> dataSource = new ArrayList<>();
    private boolean show;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || msg == null || !chatInfo.getId().equals(msg.getUserID())) return;
            dataSource.add(ChatMessageParser.parseMessage(msg));
            refresh(IMessageAdapter.DATA_CHANGE_NEW_MESSAGE, 1);
            if (show) markRead();
        }
    };

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public void setMessageListAdapter(IMessageAdapter adapter) {
        this.adapter = adapter;
        adapter.onDataSourceChanged(dataSource);
    }

    public void setChatFragmentShow(boolean show) {
        this.show = show;
        if (show) markRead();
    }

    private void markRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("c2c_" + chatInfo.getId(), 0, 0, null);
    }

    private void refresh(int type, int value) {
        if (adapter != null) {
            adapter.onDataSourceChanged(dataSource);
            adapter.onViewNeedRefresh(type, value);
        }
    }

    /**
     * Without an anchor, the latest page replaces the list; with one, the page before it
     * (GET_MESSAGE_FORWARD) goes in front, the page after it at the end.
     */
    public void loadMessage(int type, TUIMessageBean anchor) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        boolean older = anchor == null || type != GET_MESSAGE_BACKWARD;
        option.setGetType(older ? V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG
                : V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG);
        option.setLastMsg(anchor == null ? null : anchor.getV2TIMMessage());
        option.setCount(PAGE_SIZE);
        option.setUserID(chatInfo.getId());
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> page = new ArrayList<>();
                for (V2TIMMessage m : messages) page.add(ChatMessageParser.parseMessage(m));
                if (older) Collections.reverse(page);
                if (anchor == null) {
                    dataSource.clear();
                    dataSource.addAll(page);
                    refresh(IMessageAdapter.DATA_CHANGE_TYPE_LOAD, page.size());
                } else if (older) {
                    dataSource.addAll(0, page);
                    refresh(IMessageAdapter.DATA_CHANGE_TYPE_ADD_FRONT, page.size());
                } else {
                    dataSource.addAll(page);
                    refresh(IMessageAdapter.DATA_CHANGE_TYPE_ADD_BACK, page.size());
                }
                if (show) markRead();
            }

            @Override
            public void onError(int code, String desc) {
                refresh(IMessageAdapter.DATA_CHANGE_TYPE_LOAD, 0);
            }
        });
    }

    /** The message joins the list at once; its status changes are told as updates. */
    public void sendMessage(TUIMessageBean message, boolean retry, IUIKitCallback<TUIMessageBean> callback) {
        if (!dataSource.contains(message)) {
            dataSource.add(message);
            refresh(IMessageAdapter.DATA_CHANGE_NEW_MESSAGE, 1);
        }
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) callback.onProgress(progress);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (adapter != null) adapter.onViewNeedRefresh(IMessageAdapter.DATA_CHANGE_TYPE_UPDATE, message);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (adapter != null) adapter.onViewNeedRefresh(IMessageAdapter.DATA_CHANGE_TYPE_UPDATE, message);
                        if (callback != null) callback.onError(MODULE, code, desc);
                    }
                });
    }

    public void deleteMessageInfos(List<TUIMessageBean> messages, IUIKitCallback<Void> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (TUIMessageBean bean : messages) list.add(bean.getV2TIMMessage());
        V2TIMManager.getMessageManager().deleteMessages(list, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                dataSource.removeAll(messages);
                refresh(IMessageAdapter.DATA_CHANGE_TYPE_DELETE, messages.size());
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }
}
