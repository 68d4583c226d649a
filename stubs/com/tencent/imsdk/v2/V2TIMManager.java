package com.tencent.imsdk.v2;

import android.content.Context;

/** Stand-in for the Tencent IM SDK's entry point; the work is done by ImCloud. */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public boolean initSDK(Context context, int sdkAppID) {
        ImCloud.init(context);
        return true;
    }

    /** Ends the session and drops every listener. */
    public void unInitSDK() {
        ImCloud.unInit();
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!ImCloud.sdkListeners.contains(listener)) ImCloud.sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        ImCloud.sdkListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        ImCloud.login(userID, userSig, callback);
    }

    public void logout(V2TIMCallback callback) {
        ImCloud.logout(callback);
    }

    public String getLoginUser() {
        return ImCloud.getLoginUser();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImCloud.setSelfInfo(info, callback);
    }
}
