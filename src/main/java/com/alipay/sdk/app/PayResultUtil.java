/*
 * Builds result strings in one fixed format and keeps process-wide static state: the last result
 * string and an H5 pay flag, both plain unsynchronized fields.
 */
package com.alipay.sdk.app;

public class PayResultUtil {
    private static String lastResult;

    public static String getLastResult() {
        return lastResult;
    }

    /**
     * Each part is wrapped in braces, e.g. (1, "m", "r") gives
     * resultStatus={1};memo={m};result={r}.
     */
    public static String formatResult(int i, String str, String str2) {
        return "resultStatus={" + i + "};memo={" + str + "};result={" + str2 + "}";
    }

    public static void setLastResult(String string) {
        lastResult = string;
    }

    private static boolean h5PayFlag = false;

    public static void setH5Pay(boolean z) {
        h5PayFlag = z;
    }

    public static String canceledResult() {
        // The code goes through fromCode to get its memo; the result part is left empty.
        ResultCode byCode = ResultCode.fromCode(ResultCode.CANCELED.getCode());
        return formatResult(byCode.getCode(), byCode.getMemo(), "");
    }

    public static boolean isH5Pay() {
        return h5PayFlag;
    }

    public static String doubleRequestResult() {
        ResultCode byCode = ResultCode.fromCode(ResultCode.DOUBLE_REQUEST.getCode());
        return formatResult(byCode.getCode(), byCode.getMemo(), "");
    }

    public static String paramsErrorResult() {
        ResultCode byCode = ResultCode.fromCode(ResultCode.PARAMS_ERROR.getCode());
        return formatResult(byCode.getCode(), byCode.getMemo(), "");
    }
}
