/*
 * Every one of the five methods has an empty body, so each call here does nothing and records
 * nothing.
 */
package com.alipay.sdk.util;

public class Logger {
    public static void logError(String message, Throwable error) {
    }

    public static void logThrowable(Throwable error) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarn(String tag, String message) {
    }
}
