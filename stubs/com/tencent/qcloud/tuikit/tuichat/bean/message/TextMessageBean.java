package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** Stand-in for TUIChat's TextMessageBean. */
public class TextMessageBean extends TUIMessageBean {
    public TextMessageBean(V2TIMMessage message) {
        super(message);
    }

    public String getText() {
        return getV2TIMMessage().getTextElem() == null ? "" : getV2TIMMessage().getTextElem().getText();
    }

    @Override
    public String onGetDisplayString() {
        return getText();
    }
}
