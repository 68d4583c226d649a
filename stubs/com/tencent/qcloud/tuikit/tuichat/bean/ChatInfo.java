package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

/** Stand-in for TUIChat's ChatInfo (TUIKit is not served by any registry): the chat's type, peer id, draft and the message to open at. */
public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;

    private int type = TYPE_C2C;
    private String id;
    private DraftInfo draft;
    private TUIMessageBean locateMessage;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public TUIMessageBean getLocateMessage() {
        return locateMessage;
    }

    public void setLocateMessage(TUIMessageBean locateMessage) {
        this.locateMessage = locateMessage;
    }
}
