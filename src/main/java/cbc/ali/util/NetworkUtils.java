/*
 * Classifies the current connection into one of the five NETWORKTYPE_ constants.
 * getNetWorkType(Context) asks ConnectivityManager for the active network and narrows mobile
 * connections by proxy setting and subtype. The no-argument overload only returns the value cached
 * in TycApplication.currentNetWorkType and does not query the system.
 */
package cbc.ali.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import club.zaltenor.beemed.TycApplication;

public class NetworkUtils {
    public static final int NETWORKTYPE_INVALID = 0;
    public static final int NETWORKTYPE_WAP = 1;
    public static final int NETWORKTYPE_2G = 2;
    public static final int NETWORKTYPE_3G = 3;
    public static final int NETWORKTYPE_WIFI = 4;

    public static int getNetWorkType(Context context) {
        // 既不是wifi也不是移动网络时按2G处理
        int netType = NETWORKTYPE_2G;
        // 得到手机的连接管理者--网络类型
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        // 得到手机的活动网络信息
        NetworkInfo net = manager.getActiveNetworkInfo();

        // A missing or disconnected active network returns NETWORKTYPE_INVALID at once. A
        // connected type named neither WIFI nor MOBILE keeps the NETWORKTYPE_2G default.
        if (net != null && net.isConnected()) {// 判断是连接到了网络
            String type = net.getTypeName();// 通过名字判断网络类型
            if (type.equalsIgnoreCase("WIFI")) {// 是wifi的名字
                netType = NETWORKTYPE_WIFI;
            } else if (type.equalsIgnoreCase("MOBILE")) {// 是移动网络的名字--2G,3G,4G
                // 手机上网代理--CMWAP，CMNET，CTNET，默认不是代理
                String defaultProxy = Proxy.getDefaultHost();
                // Any non-empty default proxy host marks the mobile link as WAP before the subtype
                // is looked at.
                if (!TextUtils.isEmpty(defaultProxy)) {// 是一个代理--wap
                    netType = NETWORKTYPE_WAP;
                } else {// 不是一个代理--2G,3G,4G
                    if (isFastMobileNetwork(net.getSubtype())){
                        netType = NETWORKTYPE_3G;
                    }else {
                        netType = NETWORKTYPE_2G;
                    }
                }

            }
        } else {
            return NETWORKTYPE_INVALID;
        }
        return netType;
    }

    public static int getNetWorkType(){
        int netType =TycApplication.currentNetWorkType;
        return netType;
    }

    //判断是否快速下载的网络
    private static boolean isFastMobileNetwork(int networkType) {

        // Only the listed subtypes, UNKNOWN among them, count as slow. Every other subtype,
        // including LTE, counts as fast, so 4G connections also report NETWORKTYPE_3G.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            case TelephonyManager.NETWORK_TYPE_GPRS:  // 2G
            case TelephonyManager.NETWORK_TYPE_EDGE:  // 2G
            case TelephonyManager.NETWORK_TYPE_CDMA:  // 2G
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 2G
            case TelephonyManager.NETWORK_TYPE_IDEN:  // 2G
                return false;
            default:
                return true;
        }
    }
}
