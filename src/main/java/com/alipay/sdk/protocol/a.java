package com.alipay.sdk.protocol;

/**
 * The type of a server action, told by how the action text starts; None for an unknown one.
 */
public enum a {
    None("none"),
    WapPay("js://wappay"),
    Update("js://update"),
    OpenWeb("loc:openweb"),
    SetResult("loc:setResult"),
    Exit("loc:exit"),
    LocalWebPay("js://localWebPay");

    private final String prefix;

    a(String prefix) {
        this.prefix = prefix;
    }

    public static a a(String action) {
        if (action != null) {
            for (a type : values()) {
                if (type != None && action.startsWith(type.prefix)) {
                    return type;
                }
            }
        }
        return None;
    }
}
