package cbc.ali.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cbc.ali.entity.UserLocation;

import club.zaltenor.beemed.TycApplication;

import java.util.HashMap;
import java.util.Map;

public class UserUtil {
    public static void clearUserInfo(Context context) {
        String[] arr = {"WkUser"};
        for (String str : arr) {
            SharedPreferences prefrences = context.getSharedPreferences(str, Context.MODE_PRIVATE);
            prefrences.edit().clear().commit();
        }
        TycApplication.clearLoginInfo();
    }

    public static String getAppPwd(Context context) {
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        return prefrences.getString("appPwd_" + TycApplication.loginToken, "");
    }

    public static UserLocation getHistoryUserLocation(Context context) {
        SharedPreferences sh = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        String location = sh.getString("location", "");
        return UserLocation.parseUserLocation(location);
    }

    public static boolean getImNotify(Context context) {
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        return prefrences.getBoolean("isShowNotify", true);
    }

    public static String getImUserInfo(Context context) {
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        String imUserId = prefrences.getString("imUserId", "");
        String imUserSig = prefrences.getString("imUserSig", "");
        if (!TextUtils.isEmpty(imUserId)) {
            if (!TextUtils.isEmpty(imUserSig)) {
                return imUserId + "," + imUserSig;
            }
        }
        return "";
    }

    public static Map<String, Object> getVersionRemind(Context context) {
        Map<String, Object> map = new HashMap<>();
        SharedPreferences pre = context.getSharedPreferences("VersionRemindNum", Context.MODE_PRIVATE);
        int versionCode = pre.getInt("versionCode", 0);
        long noticeTime = pre.getLong("noticeTime", 0L);
        map.put("versionCode", Integer.valueOf(versionCode));
        map.put("noticeTime", Long.valueOf(noticeTime));
        return map;
    }

    public static void initDeviceInfo(Context context) {
        SharedPreferences sh = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        TycApplication.devUid = sh.getInt("devuid", 0);
        TycApplication.chlUid = sh.getInt("chluid", 0);
        TycApplication.channelCode = sh.getInt("popChannel", 0);
    }

    public static void initUserInfo(Context context) {
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        String prvSign = prefrences.getString("prvSign", "");
        splitUserInfo(prvSign);
    }

    public static boolean isMarketChannel(String popCode) {
        if (TextUtils.isEmpty(popCode) || popCode.length() != 7) {
            return false;
        }
        int mainPop = StringUtil.parseInt(popCode.substring(0, 4));
        String subPop = popCode.substring(4, popCode.length());
        return mainPop >= 1000 && mainPop <= 1010 && "001".equals(subPop);
    }

    public static boolean isUpdateNewVersion(Context context, int chkVerCodeInt, int intervalDay) {
        Map<String, Object> m = getVersionRemind(context);
        int oldVer = StringUtil.parseInt(m.get("versionCode").toString());
        long lastTime = Long.parseLong(m.get("noticeTime").toString());
        if (lastTime == 0) {
            return true;
        }
        if (oldVer != 0) {
            if (chkVerCodeInt != oldVer) {
                if (chkVerCodeInt <= oldVer) {
                    return false;
                }
                return true;
            }
            long nowTime = System.currentTimeMillis();
            int nSpaceDay = StringUtil.daysBetween(nowTime, lastTime);
            if (nSpaceDay < intervalDay) {
                return false;
            }
            return true;
        }
        return true;
    }

    public static void saveVersionRemind(Context context, int versionCode, long msTime) {
        SharedPreferences.Editor tydEdit = context.getSharedPreferences("VersionRemindNum", Context.MODE_PRIVATE).edit();
        tydEdit.putInt("versionCode", versionCode);
        tydEdit.putLong("noticeTime", msTime);
        tydEdit.commit();
    }

    public static void setAppPwd(Context context, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        prefrences.edit().putString("appPwd_" + TycApplication.loginToken, pwd).apply();
    }

    public static void setDeviceInfo(Context context, int devUid, int chlUid) {
        SharedPreferences sh = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        sh.edit().putInt("devuid", devUid).putInt("chluid", chlUid).commit();
        TycApplication.devUid = devUid;
        TycApplication.chlUid = chlUid;
    }

    public static void setImNotify(Context context, boolean check) {
        SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
        prefrences.edit().putBoolean("isShowNotify", check).apply();
        TycApplication.loggable = check;
    }

    public static void setPopChannel(Context context, int channelCode) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        if (channelCode > 0) {
            sharedPreferences.edit().putInt("popChannel", channelCode).commit();
            TycApplication.channelCode = channelCode;
        } else {
            sharedPreferences.edit().remove("popChannel").commit();
            TycApplication.channelCode = 0;
        }
    }

    public static void setUser(Context context, String prvSign, String imUserId, String imUserPrvKey) {
        if (!StringUtil.isEmpty(prvSign)) {
            splitUserInfo(prvSign);
            SharedPreferences prefrences = context.getSharedPreferences("WkUser", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefrences.edit();
            editor.putString("prvSign", TycApplication.loginUserId).putString("imUserId", imUserId).putString("imUserSig", imUserPrvKey);
            editor.apply();
            TycApplication.unusedFlagA = false;
            TycApplication.unusedFlagB = false;
        }
    }

    public static void setUserLocation(Context context, UserLocation location) {
        SharedPreferences sh = context.getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE);
        if (location != null) {
            sh.edit().putString("location", location.toJson().toString()).commit();
        }
    }

    private static void splitUserInfo(String prvSign) {
        TycApplication.loginToken = "";
        TycApplication.loginUserId = "";
        if (!TextUtils.isEmpty(prvSign)) {
            TycApplication.loginToken = "";
            String[] pstr = prvSign.split(",");
            if (pstr.length == 2) {
                int uid = StringUtil.parseInt(pstr[0]);
                if (uid > 0) {
                    TycApplication.loginToken = String.valueOf(uid);
                    TycApplication.loginUserId = prvSign;
                }
            }
        }
    }
}
