package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/** Stand-in for TUIChat's DraftInfo: the unsent text of a chat, which this app never keeps. */
public class DraftInfo implements Serializable {
}
