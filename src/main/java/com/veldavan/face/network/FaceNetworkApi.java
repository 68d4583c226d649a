/*
 * Declares a network contract for implementations to fulfil: a setup call that takes an Android
 * Context, and request methods that each return a boolean and deliver a map result through an
 * APICallback.
 */
package com.veldavan.face.network;

import android.content.Context;

import java.util.Map;

public interface FaceNetworkApi {

    void initNetwork(Context context, Map<String, Object> params);

    boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean zimValidate(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean zimOCRIdentify(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /**
     * Unlike the other requests, this one takes raw bytes instead of a parameter map.
     */
    boolean zimFileUpload(byte[] bytes, APICallback<Map<String, Object>> callback);

    boolean zimUploadLog(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean checkSMSCode(Map<String, Object> parameters, APICallback<Map<String, Object>> apiCallback);

    boolean requestSMSVerifyCode(Map<String, Object> parameters, APICallback<Map<String, Object>> apiCallback);
}
