/*
 * Request config that reports SDK version "5.0.0" through getSdkVersion and builds its action
 * params for "sdkConfig" and "obtain".
 */
package app.config2;

import app.request.ConfigRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig extends ConfigRequest {

    @Override
    protected String getSdkVersion(){
        return "5.0.0";
    }
    @Override
    protected JSONObject buildParams() throws JSONException {
        JSONObject  body =createActionParams("sdkConfig","obtain");
        return body;
    }

}
