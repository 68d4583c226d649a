/*
 * Holds a snapshot of an IM SDK V2TIMConversation: build copies selected fields at the moment it
 * is called, so later changes to the SDK conversation are not reflected until build runs again.
 * The remaining members are plain getters and setters. toString renders every field for logging
 * and serializes the last message to JSON with fastjson.
 */
package cbc.ali.tencent;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MyConversation {

    private String conversationId;
    private long orderKey;

    private String imUserId;
    private String showName;
    private String faceUrl;
    private int recvOpt;
    private int unreadCount;
    /**
     * Keeps the SDK message object itself, so its state is whatever that object holds when it is
     * read.
     */
    private V2TIMMessage lastMessage;
    private boolean pinned;

    /**
     * Returns null for null input. The last message is stored as the reference the SDK returns; it
     * is not cloned.
     */
    public static MyConversation build(V2TIMConversation v2TIMConversation) {
        if (v2TIMConversation != null) {
            MyConversation conversation = new MyConversation();
            conversation.setConversationId(v2TIMConversation.getConversationID());
            conversation.setOrderKey(v2TIMConversation.getOrderKey());

            conversation.setImUserId(v2TIMConversation.getUserID());
            conversation.setShowName(v2TIMConversation.getShowName());
            conversation.setFaceUrl(v2TIMConversation.getFaceUrl());
            conversation.setRecvOpt(v2TIMConversation.getRecvOpt());
            conversation.setUnreadCount(v2TIMConversation.getUnreadCount());
            conversation.setLastMessage(v2TIMConversation.getLastMessage());
            conversation.setPinned(v2TIMConversation.isPinned());
            return conversation;
        } else {
            return null;
        }
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getImUserId() {
        return imUserId;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setRecvOpt(int recvOpt) {
        this.recvOpt = recvOpt;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        // The last message is embedded as a full fastjson serialization, so this string can be
        // much longer than the other fields combined.
        return "MyConversation{" +
                "conversationId='" + conversationId + '\'' +
                ", orderKey=" + orderKey +
                ", imUserId='" + imUserId + '\'' +
                ", showName='" + showName + '\'' +
                ", faceUrl='" + faceUrl + '\'' +
                ", recvOpt=" + recvOpt +
                ", unreadCount=" + unreadCount +
                ", lastMessage=" + JSON.toJSONString(lastMessage) +
                ", pinned=" + pinned +
                '}';
    }
}
