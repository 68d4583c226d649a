package com.tencent.qcloud.tuikit.timcommon.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** Stand-in for TIMCommon's ICommonMessageAdapter (TUIKit is not served by any registry). */
public interface ICommonMessageAdapter {
    TUIMessageBean getItem(int position);

    void notifyItemChanged(int position);
}
