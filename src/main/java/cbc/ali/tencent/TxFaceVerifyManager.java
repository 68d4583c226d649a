/*
 * Runs a face verification through the Tencent cloud face SDK and reports the result as JSON.
 * startVerify builds the SDK input from fields of the caller's JSON, initializes the SDK with the
 * current activity, and starts verification once login succeeds. The result goes to the callback
 * by adding "code" (1000 on success, 0 otherwise) to the same JSON object. On login failure that
 * object is returned unchanged. The SDK is released after every outcome, and the class is a lazily
 * created singleton that destory tears down.
 */
package cbc.ali.tencent;

import android.content.Context;
import android.os.Bundle;

import cbc.ali.util.ExitAppUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class TxFaceVerifyManager {


    /**
     * Releases the SDK and drops the singleton, so the next getInstance builds a new manager.
     */
    public void destory() {

        WbCloudFaceVerifySdk.getInstance().release();
        instance = null;
    }


    /**
     * 单例模式
     */
    private static volatile TxFaceVerifyManager instance;

    /**
     * Receives the same JSONObject that was passed to startVerify, possibly with "code" added.
     */
    public interface VerifyCallback {

        void complete(JSONObject param);
    }

    /**
     * Creates the instance through init on first use.
     */
    public static TxFaceVerifyManager getInstance() {

        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Double-checked locking on the class, so only one instance is created even when threads race.
     */
    public static void init() {

        if (instance == null) {
            synchronized (TxFaceVerifyManager.class) {
                if (instance == null) {

                    instance = new TxFaceVerifyManager();
                }
            }
        }
    }


    private TxFaceVerifyManager() {


    }

    /**
     * param must be non-null; missing fields become empty strings through optString, and the
     * verification mode is always GRADE.
     */
    public void startVerify(final JSONObject param, final VerifyCallback callback) {

        final Bundle extras = new Bundle();

        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                param.optString("faceId"),
                param.optString("orderNo"),
                param.optString("appId"),
                param.optString("apiVersion"),
                param.optString("nonce"),
                param.optString("userId"),
                param.optString("userSign"),
                FaceVerifyStatus.Mode.GRADE,
                param.optString("licence")
        );

        // The SDK reads its request data from the bundle under the key "inputData".
        extras.putSerializable("inputData", inputData); //传入请求信息

        // The SDK is started from the activity that ExitAppUtils reports as current.
        final Context context = ExitAppUtils.getInstance().getCurrentActivity();


        // 初始化SDK
        WbCloudFaceVerifySdk.getInstance().initSdk(context, extras, new WbCloudFaceVerifyLoginListener() {

            @Override
            public void onLoginSuccess() {

                // 登录成功后启动刷脸核验
                WbCloudFaceVerifySdk.getInstance()
                        .startWbFaceVerifySdk(context, new WbCloudFaceVerifyResultListener() {
                            @Override
                            public void onFinish(WbFaceVerifyResult result) {

                                // Stays 0 when the result is null or unsuccessful; only a
                                // successful result sets 1000.
                                int code = 0;

                                if ((result != null) && result.isSuccess()) {
                                    code = 1000;
                                }

                                if (callback != null) {
                                    try {

                                        // Written into the caller's own object, which is then
                                        // handed to the callback.
                                        param.put("code", code);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    callback.complete(param);
                                }
                                // Released after the callback, even when no callback was given.
                                WbCloudFaceVerifySdk.getInstance().release();
                            }
                        });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {

                // Login failure reports param without a "code" key, and the error details are not
                // added.
                if (callback != null) {

                    callback.complete(param);
                }
                // Released on this path too, so each startVerify ends with one release call.
                WbCloudFaceVerifySdk.getInstance().release();
            }
        });

    }
}
