package com.tencent.qcloud.tuikit.tuicallengine;

/**
 * Stand-in for TUICallEngine's TUICallDefine (Tencent, not served by any registry): the call roles.
 */
public class TUICallDefine {
    public enum Role {
        None, Caller, Called
    }
}
