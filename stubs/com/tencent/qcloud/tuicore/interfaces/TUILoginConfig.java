package com.tencent.qcloud.tuicore.interfaces;

/** Stand-in for TUICore's login options: the log level, which the in-process service has no use for. */
public class TUILoginConfig {
    public void setLogLevel(int logLevel) {
    }
}
