package app.request;

import android.content.Context;

import java.io.IOException;

import app.config2.StatStore;
import app.model.ConfigResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config request to the gateway (StatStore's POST to GatewayUrlProvider): the subclass's params
 * with the SDK version, posted as JSON; the JSON reply becomes the ConfigResult.
 */
public abstract class ConfigRequest {

    protected abstract JSONObject buildParams() throws JSONException;

    protected String getSdkVersion() {
        return "15.6.8";
    }

    protected JSONObject createActionParams(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        return new JSONObject().put("action", action);
    }

    public ConfigResult loadConfig(Context context) throws IOException, JSONException {
        JSONObject body = buildParams();
        body.put("sdk_version", getSdkVersion());
        // The gateway POST is StatStore's; an error status throws, which InitTask logs.
        String reply = new StatStore().upload(context, body.toString());
        return new ConfigResult(new JSONObject(reply));
    }
}
