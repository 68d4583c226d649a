/*
 * Stand-in for the Aliyun cloud face check SDK (com.alipay.face.api.ZIMFacade), which needs a camera
 * and the vendor's cloud and is not served by any registry. It runs no check: every verify answers
 * ZIMResponse code 2006 ("not verified", the SDK's failure answer), asynchronously on the main thread
 * as the real SDK does when its own screen closes. Only a test's own call of setStandInAnswer sets
 * another code (1000 is the SDK's pass).
 */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;

public class ZIMFacade {
    /** The SDK's answer when the face was not verified. */
    public static final int CODE_NOT_VERIFIED = 2006;

    private static int answer = CODE_NOT_VERIFIED;
    private static boolean installed;

    ZIMFacade() {
    }

    /** For tests only: the code that the next checks answer. */
    public static void setStandInAnswer(int code) {
        answer = code;
    }

    public static void install(Context context) {
        installed = context != null;
    }

    /** The device description that the server needs to open a check (a certifyId). */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context == null ? "" : context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return meta.toString();
    }

    /** Answers the callback once; a missing certifyId or an SDK that was never installed fails. */
    public void verify(String certifyId, boolean useSdkDlg, HashMap<String, String> extParams,
            final ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        response.code = (!installed || certifyId == null || certifyId.isEmpty()) ? CODE_NOT_VERIFIED : answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.response(response);
            }
        });
    }
}
