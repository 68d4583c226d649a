package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's per-conversation result of a batch operation. */
public class V2TIMConversationOperationResult {
    private final String conversationID;

    V2TIMConversationOperationResult(String conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationID() {
        return conversationID;
    }
}
