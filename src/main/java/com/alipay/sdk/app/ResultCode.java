package com.alipay.sdk.app;

/**
 * Pay result codes with their memo text, as PayResultUtil and WebPayLayout report them.
 */
public enum ResultCode {
    CANCELED(6001, "用户取消"),
    NETWORK_ERROR(6002, "网络连接异常"),
    PARAMS_ERROR(4001, "参数错误"),
    DOUBLE_REQUEST(5000, "重复请求");

    private final int code;
    private final String memo;

    ResultCode(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    /**
     * Null for a code that has no entry.
     */
    public static ResultCode fromCode(int code) {
        for (ResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }
}
