/*
 * Stand-in for the face SDK's client config (faceverify.m) as the server sends it; the fields are
 * filled by whoever builds it, the getters return them.
 */
package faceverify;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.config.DeviceSetting;

import java.util.ArrayList;
import java.util.HashMap;

public class m {
    public HashMap<String, String> m = new HashMap<>();
    public u photinusCfg;
    public String verifyMode;
    public JSONObject algorithm = new JSONObject();
    public JSONObject upload = new JSONObject();
    public JSONObject simpleFlags;
    public ArrayList<s> sdkActionList = new ArrayList<>();
    public DeviceSetting[] deviceSettings = new DeviceSetting[0];

    public u getPhotinusCfg() {
        return photinusCfg;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public JSONObject getAlgorithm() {
        return algorithm;
    }

    public JSONObject getUpload() {
        return upload;
    }

    public JSONObject getSimpleFlags() {
        return simpleFlags;
    }

    public ArrayList<s> getSdkActionList() {
        return sdkActionList;
    }

    public DeviceSetting[] getDeviceSettings() {
        return deviceSettings;
    }
}
