package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

/** Stand-in for TUIChat's ChatInfo (TUIKit is not served by any registry): the chat's type, peer id and draft. */
public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;

    private int type = TYPE_C2C;
    private String id;
    private DraftInfo draft;

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    /** The message to open the chat at; this app opens every chat at its end. */
    public TUIMessageBean getLocateMessage() {
        return null;
    }
}
