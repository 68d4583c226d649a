/*
 * Keeps device and account identifier strings plus a long install time in one SharedPreferences
 * file named "open_common", reached through PrefsHelper. Each value has a set/get pair sharing one
 * private static key string, so a getter reads back what its setter last wrote under that key.
 * setInstallTime is the one writer that builds an editor itself, because the value is a long and
 * PrefsHelper.putString takes strings. No call order is required; getInstallTime passes 0L as its
 * default for a key that was never written.
 */
package com.amap.api.col.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化存取ID
 */
public final class IdStore {
    /**
     * Every field from here down is the preference key for one value, and each string is used
     * exactly as written. They are not final, so giving one a new value at runtime would send its
     * getter to a different key, and data saved under the old key would no longer be read.
     */
    private static String keyImei = "IT0FJRA==";
    private static String keyDeviceC = "IS0VZVDI=";
    private static String keyDeviceB = "IS0VZVDE=";
    private static String keyDeviceF = "IS0VZUzM=";
    private static String keyDeviceE = "IS0VZUzI=";
    private static String keyDeviceD = "IS0VZUzE=";
    private static String keyDeviceH = "IS0VZUzQ=";
    private static String keyDeviceG = "IR0FJRA==";
    private static String keyAccessToken = "QUkVTRVRUT0tFTg==";
    private static String keyBootCount = "IVUFCQw==";
    private static String keyInstallTime = "IYWR1dA==";
    private static String keyUuid = "IVVVJRA==";
    private static String keyToken = "IS0VZVDM=";
    private static String keyAndroidId = "IQUFJRA==";

    /**
     * Overwrites any earlier UUID; SystemInfoUtil.getDeviceId writes here the first time it finds
     * none, so calling this changes the device id it returns from then on.
     */
    public static void setUuid(Context context, String uuid) {
        PrefsHelper.putString(context, "open_common", keyUuid, uuid);
    }

    public static String getUuid(Context context) {
        return PrefsHelper.getString(context, "open_common", keyUuid);
    }

    public static void setBootCount(Context context, String bootCount) {
        PrefsHelper.putString(context, "open_common", keyBootCount, bootCount);
    }

    public static String getBootCount(Context context) {
        return PrefsHelper.getString(context, "open_common", keyBootCount);
    }

    /**
     * Stored with putLong rather than as a string, so reading this key with
     * SharedPreferences.getString would throw ClassCastException; only getInstallTime should read
     * it.
     */
    public static void setInstallTime(Context context, long installTime) {
        SharedPreferences.Editor editor = PrefsHelper.getEditor(context, "open_common");
        editor.putLong(keyInstallTime, installTime);
        // The editor's changes reach storage only through an apply or commit call, which this
        // hands to PrefsHelper; without it the install time would not be saved.
        PrefsHelper.apply(editor);
    }

    /**
     * Returns 0L for a key that was never written, because 0L is passed as the default.
     */
    public static long getInstallTime(Context context) {
        return PrefsHelper.getLong(context, "open_common", keyInstallTime, 0L);
    }

    public static void setAndroidId(Context context, String androidId) {
        PrefsHelper.putString(context, "open_common", keyAndroidId, androidId);
    }

    public static String getAndroidId(Context context) {
        return PrefsHelper.getString(context, "open_common", keyAndroidId);
    }

    public static void setToken(Context context, String token) {
        PrefsHelper.putString(context, "open_common", keyToken, token);
    }

    public static String getToken(Context context) {
        return PrefsHelper.getString(context, "open_common", keyToken);
    }

    public static void setImei(Context context, String imei) {
        PrefsHelper.putString(context, "open_common", keyImei, imei);
    }

    public static String getImei(Context context) {
        return PrefsHelper.getString(context, "open_common", keyImei);
    }

    public static void setAccessToken(Context context, String accessToken) {
        PrefsHelper.putString(context, "open_common", keyAccessToken, accessToken);
    }

    public static String getAccessToken(Context context) {
        return PrefsHelper.getString(context, "open_common", keyAccessToken);
    }

    public static void setDeviceC(Context context, String deviceC) {
        PrefsHelper.putString(context, "open_common", keyDeviceC, deviceC);
    }

    public static String getDeviceC(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceC);
    }

    public static void setDeviceB(Context context, String deviceB) {
        PrefsHelper.putString(context, "open_common", keyDeviceB, deviceB);
    }

    public static String getDeviceB(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceB);
    }

    public static void setDeviceD(Context context, String deviceD) {
        PrefsHelper.putString(context, "open_common", keyDeviceD, deviceD);
    }

    public static String getDeviceD(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceD);
    }

    public static void setDeviceE(Context context, String deviceE) {
        PrefsHelper.putString(context, "open_common", keyDeviceE, deviceE);
    }

    public static String getDeviceE(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceE);
    }

    public static void setDeviceF(Context context, String deviceF) {
        PrefsHelper.putString(context, "open_common", keyDeviceF, deviceF);
    }

    public static String getDeviceF(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceF);
    }

    public static void setDeviceH(Context context, String deviceH) {
        PrefsHelper.putString(context, "open_common", keyDeviceH, deviceH);
    }

    public static String getDeviceH(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceH);
    }

    public static void setDeviceG(Context context, String deviceG) {
        PrefsHelper.putString(context, "open_common", keyDeviceG, deviceG);
    }

    public static String getDeviceG(Context context) {
        return PrefsHelper.getString(context, "open_common", keyDeviceG);
    }
}
