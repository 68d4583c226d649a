package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/** Stand-in for TUIChat's DraftInfo: the unsent text of a chat. */
public class DraftInfo implements Serializable {
    private String draftText;

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }
}
