package cbc.ali.util;

import club.zaltenor.beemed.TycApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserTagUtil {
    public static String getDeviceParams() {
        String operateType = "&mxAppid=" + TycApplication.mxAppId;
        String operateType2 = operateType + "&mxAppName=" + StringUtil.encodeUrl(TycApplication.appName);
        String operateType3 = operateType2 + "&androidID=" + StringUtil.encodeUrl(TycApplication.androidId);
        String operateType4 = operateType3 + "&imei=" + StringUtil.encodeUrl(TycApplication.pushToken);
        String operateType5 = operateType4 + "&imsi=" + StringUtil.encodeUrl(TycApplication.deviceToken);
        String operateType6 = operateType5 + "&devuid=" + TycApplication.devUid;
        return operateType6 + "&chluid=" + TycApplication.chlUid;
    }

    public static boolean isNumber(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
