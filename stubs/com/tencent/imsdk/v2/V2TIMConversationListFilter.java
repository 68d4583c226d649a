package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's conversation filter: by conversation type. */
public class V2TIMConversationListFilter {
    private int conversationType;

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getConversationType() {
        return conversationType;
    }
}
