package cbc.ali.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import club.zaltenor.beemed.TycApplication;

import java.io.File;

public class UtilTools {
    public static String getAndroid_Id(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public static String getCacheDir(String dirName) {
        Context context = TycApplication.getInstance();
        String path = context.getExternalCacheDir() + (TextUtils.isEmpty(dirName) ? "" : File.separator + dirName);
        return path;
    }

    public static String getFilesDir(String dirName) {
        Context context = TycApplication.getInstance();
        return context.getExternalFilesDir(dirName).getAbsolutePath();
    }

    public static String getSDPath() {
        boolean sdCardExist = isHaveSdcard();
        String localSdcard = null;
        if (sdCardExist) {
            localSdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return localSdcard;
    }

    public static String getShareCacheDir(String dirName) {
        Context context = TycApplication.getInstance();
        String path = context.getExternalCacheDir() + (TextUtils.isEmpty(dirName) ? "" : File.separator + dirName);
        return path;
    }

    public static boolean isCanUseSim(Activity context) {
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService("phone");
            int simState = mgr.getSimState();
            if (5 == simState) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean isHaveSdcard() {
        return Environment.getExternalStorageState().equals("mounted");
    }
}
