package com.tencent.qcloud.tuikit.tuichat.interfaces;

/** Stand-in for TUIChat's download provider type, which the app only passes along. */
public interface IDownloadProvider {
}
