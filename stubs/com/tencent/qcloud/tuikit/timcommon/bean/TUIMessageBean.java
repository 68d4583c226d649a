package com.tencent.qcloud.tuikit.timcommon.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * Stand-in for TIMCommon's TUIMessageBean (TUIKit is not served by any registry): a view of one
 * V2TIMMessage. The type is the element type (1 text, 2 custom, 3 image, 4 sound); custom
 * messages use this class itself. tempMsgId is the page's own id for a message it sends.
 */
public class TUIMessageBean implements Serializable {
    private final V2TIMMessage v2TIMMessage;
    private String tempMsgId;

    public TUIMessageBean(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public int getMsgType() {
        return v2TIMMessage.getElemType();
    }

    public String getId() {
        return v2TIMMessage.getMsgID();
    }

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }

    public long getMessageTime() {
        return v2TIMMessage.getTimestamp();
    }

    public int getStatus() {
        return v2TIMMessage.getStatus();
    }

    public String getSender() {
        return v2TIMMessage.getSender() == null ? "" : v2TIMMessage.getSender();
    }

    /** The peer of the one-to-one conversation. */
    public String getUserId() {
        return v2TIMMessage.getUserID();
    }

    public String getFaceUrl() {
        return v2TIMMessage.getFaceUrl();
    }

    public String getUserDisplayName() {
        String nick = v2TIMMessage.getNickName();
        return TextUtils.isEmpty(nick) ? getSender() : nick;
    }

    /** The one-line text shown for the message, as in a notification. */
    public String onGetDisplayString() {
        return "[自定义消息]";
    }

    public String getTempMsgId() {
        return tempMsgId;
    }

    public void setTempMsgId(String tempMsgId) {
        this.tempMsgId = tempMsgId;
    }

    public int getCustomInt() {
        return v2TIMMessage.getLocalCustomInt();
    }

    public void setCustomInt(int value) {
        v2TIMMessage.setLocalCustomInt(value);
    }
}
