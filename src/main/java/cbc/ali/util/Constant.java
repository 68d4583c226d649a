/*
 * Holds app-wide static values: update and notice markers, cache subdirectory names, package names
 * of other apps, broadcast action strings, a shared network status and a size limit. Its two
 * methods store and read the "WX_APP_ID" string in the private "ThirdAppInfo" preferences file.
 */
package cbc.ali.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Constant {

    public static String updateTypeMust = "2";
    public static int noticeupgrade = 1;
    

    public static String DIR_PACKAGE = "package";
    public static String DIR_APK = "apk";
    public static String DIR_SETTINGS = "settings";
    public static String DIR_DOWNLOAD = "download";
    public static String DIR_HTML = "html";
    public static String DIR_TYD = "tyd";
    public static String DIR_TYD_PKG = "tydpkg";
    public static String DIR_PIC_CACHE = "photocache";
    public static String DIR_CAMERA = "camera";
    
    public static String DIR_RECORD = "record";
    /**
     * Built from DIR_RECORD once when the class loads; later changes to the non-final DIR_RECORD
     * do not update it.
     */
    public static String DIR_RECORD_DOWNLOAD = DIR_RECORD + "/download";
    
    public static String DIR_LOG = "log";
    
    public static final String wxPkg = "com.tencent.mm";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String qqPkg = "com.tencent.mobileqq";
    public static final String zfbPkg = "com.eg.android.AlipayGphone";
    
    public static int netStatus = 0;

    /**
     * 1024 × 100 = 102,400.
     */
    public static int MAX_SIZE_FORUM = 1024 * 100;

    public static String ACTION_THIRD_PAY_RETURN = "action.zaltenor.tp.return";
    public static String ACTION_THIRD_PAY_RESULT = "action.zaltenor.tp.result";

    public static String ACTION_WEIXIN_LOGIN = "action.zaltenor.weixin.login";
    public static String ACTION_WEIXIN_SHARE = "action.zaltenor.weixin.share";

    public static String ACTION_PAGECLOSE_RESULT = "action.zaltenor.close.result";
    
    public static String ACTION_SYNC_TABBARDOT = "action.zaltenor.sync.tabbardot";
    


    public static String getWxAppId(Context context){
        SharedPreferences sp = context.getSharedPreferences("ThirdAppInfo", Context.MODE_PRIVATE);
        // Returns an empty string when no id has been stored.
        return sp.getString("WX_APP_ID", "");
    }
    
    public static void setWxAppId(Context context, String wxAppId){
        SharedPreferences sp = context.getSharedPreferences("ThirdAppInfo", Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread.
        sp.edit().putString("WX_APP_ID", wxAppId).commit();
    }

    public static void init(String appId) {

    }
}
