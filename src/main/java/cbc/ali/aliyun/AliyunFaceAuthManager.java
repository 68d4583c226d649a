/*
 * Lazily creates one shared manager and, when it creates it, installs the face verification SDK
 * against the application context. Callers get the instance through getInstance or init and may
 * fetch the device meta info string. They then start verification with a JSON request. The SDK
 * result code is written back into that same JSON object, which is handed to the caller's
 * callback.
 */
package cbc.ali.aliyun;

import club.zaltenor.beemed.TycApplication;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AliyunFaceAuthManager {
    /**
     * Volatile so the double-checked creation in init publishes a fully built instance to other
     * threads.
     */
    private static volatile AliyunFaceAuthManager instance;

    private AliyunFaceAuthManager() {}

    public static AliyunFaceAuthManager getInstance() {
        if (instance == null) {
            init();
        }

        return instance;
    }

    public static void init() {
        if (instance == null) {
            synchronized (AliyunFaceAuthManager.class) {
                // The second check under the lock keeps install to once per created instance;
                // after destory clears the field, a later call creates a new instance and installs
                // again.
                if (instance == null) {
                    instance = new AliyunFaceAuthManager();
                    // 初始化人脸识别模块
                    ZIMFacade.install(TycApplication.getInstance());
                }
            }
        }
    }

    public void destory() {
        // Only drops the shared reference, so the next getInstance recreates the manager and
        // reinstalls the SDK.
        this.instance = null;
    }

    public String getMetaInfos() {
        String guid = ZIMFacade.getMetaInfos(TycApplication.getInstance());
        return guid;
    }

    public void verifyWith(JSONObject obj, VerifyCallback callback) {
        // A missing certifyId falls back to an empty string, and useSdkDlg defaults to true.
        String certifyId = obj.optString("certifyId", "");
        boolean useSdkDlg = obj.optBoolean("useSdkDlg", true);

        // 设置外部字段
        HashMap<String, String> extParam = new HashMap<>();

        if (obj.has("extParams")) {
            JSONObject extParams = obj.optJSONObject("extParams");

            if (extParams != null) {
                extParam = new HashMap<>();

                Iterator<String> keys = extParams.keys();

                if (keys != null) {
                    while (keys.hasNext()) {
                        String key = keys.next();

                        // Every extra parameter value is turned into its string form, e.g. the
                        // number 5 becomes "5".
                        String val = extParams.optString(key);

                        extParam.put(key, val);
                    }
                }
            }
        }

        ZIMFacadeBuilder.create(TycApplication.getInstance()).verify(certifyId, useSdkDlg, extParam, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                int code = zimResponse.code;

                if (callback != null) {
                    try {
                        // The caller's request object is changed and passed back, so it then
                        // carries the SDK result code under "code"; a failed put is only logged.
                        obj.put("code",code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.complete(obj);
                }

                // Returns true for every response, whatever the code.
                return true;
            }
        });
    }

    /**
     * Receives the original request JSON with the result code added.
     */
    public interface VerifyCallback {
        public void complete(final JSONObject result);
    }
}
