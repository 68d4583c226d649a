/*
 * Holds one message entry between two users: a type, sender and receiver ids, a title, a summary,
 * an avatar given both as a url and as a Bitmap, a JSONObject payload and a notDisturb flag. It is
 * a plain holder with no parsing; nothing keeps faceUrl and faceBitmap in step, so callers must
 * set each one they need.
 */
package cbc.ali.entity;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class WkLetter {
    private int msgType;
    private String sendUserId;
    private String receUserId;
    /**
     * auto and friendType are ints rather than booleans or enums; their values are not checked
     * here, and both start at 0.
     */
    private int auto;//是否自动回复
    private int friendType;//好友类型
    private String title;// 主题
    private String notice;// 消息摘要
    private String faceUrl;// 头像
    private Bitmap faceBitmap;// 头像

    /**
     * setData stores the caller's JSONObject itself, so later changes to that object show through
     * getData.
     */
    private JSONObject data;
    /**
     * Stays false until setNotDisturb(true) is called.
     */
    private boolean notDisturb;

    public int getAuto() {
        return auto;
    }

    public JSONObject getData() {
        return data;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getFriendType() {
        return friendType;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNotice() {
        return notice;
    }

    public String getReceUserId() {
        return receUserId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNotDisturb(boolean notDisturb) {
        this.notDisturb = notDisturb;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setReceUserId(String receUserId) {
        this.receUserId = receUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
