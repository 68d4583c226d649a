package com.alipay.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The user-agent values that app.web's web views add: the app's version name, and the
 * "AlipaySDK(package/version/sdk version)" suffix.
 */
public class Oooo0 {

    public static String Oooo000(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable t) {
            return "";
        }
    }

    public static String OooOo0(Context context) {
        return " AlipaySDK(" + context.getPackageName() + "/" + Oooo000(context) + "/15.6.8)";
    }
}
