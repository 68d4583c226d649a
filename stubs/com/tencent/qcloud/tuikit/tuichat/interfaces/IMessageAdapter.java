package com.tencent.qcloud.tuikit.tuichat.interfaces;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.util.List;

/** Stand-in for TUIChat's IMessageAdapter: how C2CChatPresenter tells a message list of changes. */
public interface IMessageAdapter {
    int DATA_CHANGE_TYPE_LOAD = 1;
    int DATA_CHANGE_TYPE_ADD_FRONT = 2;
    int DATA_CHANGE_TYPE_ADD_BACK = 3;
    int DATA_CHANGE_TYPE_UPDATE = 4;
    int DATA_CHANGE_TYPE_DELETE = 5;
    int DATA_CHANGE_NEW_MESSAGE = 8;

    void onDataSourceChanged(List<TUIMessageBean> dataSource);

    void onViewNeedRefresh(int type, TUIMessageBean locateMessage);

    void onViewNeedRefresh(int type, int value);

    void onScrollToEnd();
}
