package cbc.ali.util;

import cbc.ali.db.ZdDbManager;
import cbc.ali.entity.UserLocation;
import cbc.ali.tencent.ImMessageManager;
import cbc.ali.tencent.ImSdkManager;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import club.zaltenor.beemed.TycApplication;
import cn.elveza.frame.TyBaseFragment;
import zgzj.tykj.ui.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Static facade over the third-party managers: the IM session (ImSdkManager), the local chat
 * database (ZdDbManager), location and the face check flag.
 */
public class ThirdSdkManager {

    public static void initThirdSdk() {
        ZdDbManager.init();
        ImSdkManager.init();
    }

    public static void destroy() {
        ImSdkManager.getInstance().destroy();
        ZdDbManager.getInstance().destory();
    }

    // ---- chat ----

    public static void loginIm(String imUserId, String imToken, JSONObject data) {
        ImSdkManager.getInstance().loginIm(imUserId, imToken, data);
    }

    public static void logoutIm(String loginToken) {
        ImSdkManager.getInstance().logoutIm(loginToken);
    }

    public static String getLoginImUserId() {
        return ImSdkManager.getLoginImUserId();
    }

    public static void modifyImUserInfo(String data) {
        ImSdkManager.getInstance().modifyImUserInfo(StringUtil.parseJsonObject(data));
    }

    public static void mergeChatMessage(V2TIMMessage msg) {
        ZdDbManager.getInstance().mergeChatMessage(msg);
    }

    public static <T> void mergeChatMessage(JSONObject param, T basePage) {
        ZdDbManager.getInstance().mergeChatMessage(param, basePage);
    }

    public static void findMessageByMsgId(String msgId) {
        ImMessageManager.getInstance().findMessageByMsgId(msgId);
    }

    public static <T> void getHistoryMessages(JSONObject param, T basePage) {
        ZdDbManager.getInstance().getHistoryMessageList(param, basePage);
    }

    public static <T> void getHistorySessions(JSONObject param, T basePage) {
        ZdDbManager.getInstance().getHistorySessionList(param, basePage);
    }

    public static <T> void mergeChatSession(JSONObject param, T basePage) {
        ZdDbManager.getInstance().mergeChatSession(param, basePage);
    }

    public static void appendImMessageFlag(JSONObject obj) {
        ZdDbManager.getInstance().appendImMessageFlag(obj);
    }

    // ---- location ----

    private static UserLocation userLocation;
    private static LocationListener locationListener;

    /** The last fix of this run, else the one stored by an earlier run (null when none). */
    public static UserLocation getUserLocation() {
        if (userLocation == null) {
            userLocation = UserUtil.getHistoryUserLocation(TycApplication.getInstance());
        }
        return userLocation;
    }

    /**
     * Takes the last known fix of Android's LocationManager and, when forced or without one, waits
     * for a new one (GPS, else network). Each fix is stored and sent by LogUtil.syncUserLoc.
     */
    public static void restartLocation(boolean force) {
        Context context = TycApplication.getInstance();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        if (locationListener != null) {
            lm.removeUpdates(locationListener);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lm.removeUpdates(this);
                updateLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!lm.isProviderEnabled(provider)) {
                continue;
            }
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                updateLocation(last);
            }
            if (force || last == null) {
                lm.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
            }
            return;
        }
    }

    private static void updateLocation(Location location) {
        UserLocation ul = new UserLocation();
        ul.setLongitude(location.getLongitude());
        ul.setLatitude(location.getLatitude());
        ul.setAccuracy(location.getAccuracy());
        ul.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 1 : 2);
        ul.setLastTime(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        userLocation = ul;
        LogUtil.syncUserLoc(ul);
    }

    /** Records that the permission request named key (e.g. "locationRequest") has been made. */
    public static void modifyFirstReqPermission(String key) {
        TycApplication.getInstance().getSharedPreferences("DeviceInfo", Context.MODE_PRIVATE).edit()
                .putBoolean("firstReq_" + key, false).apply();
    }

    /**
     * Places for {keywords, city, page, size} from the map search service (AMap's place/text, on
     * the backend here); the answer goes to the page as callback.poiSearch.
     */
    public static <T> void poiSearch(JSONObject param, T basePage) {
        if (param == null) {
            return;
        }
        final WeakReference<T> pageRef = new WeakReference<>(basePage);
        new Thread(() -> {
            String url = ServerResoure.getBaseUrl() + "amap/v3/place/text?keywords="
                    + StringUtil.encodeUrl(param.optString("keywords")) + "&city=" + StringUtil.encodeUrl(param.optString("city"))
                    + "&page=" + param.optInt("page", 1) + "&offset=" + param.optInt("size", 20);
            String result = SocketHttpRequester.get(url);
            String data = StringUtil.parseJsonObject(result) == null ? "null" : result;
            T page = pageRef.get();
            if (page instanceof BaseActivity) {
                ((BaseActivity) page).callPageFunc("callback.poiSearch", data, true);
            } else if (page instanceof TyBaseFragment) {
                ((TyBaseFragment) page).callPageFunc("callback.poiSearch", data, true);
            }
        }).start();
    }

    // ---- face check ----

    public static boolean isInVerifying;
}
