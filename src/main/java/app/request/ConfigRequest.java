package app.request;

import android.content.Context;

import com.alipay.sdk.util.GatewayUrlProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.model.ConfigResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config request to the gateway (GatewayUrlProvider): the subclass's params with the SDK
 * version, posted as JSON; the JSON reply becomes the ConfigResult.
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
        HttpURLConnection connection = (HttpURLConnection) new URL(
                GatewayUrlProvider.getGatewayUrl(context)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return new ConfigResult(new JSONObject(reply.toString("UTF-8")));
        } finally {
            connection.disconnect();
        }
    }
}
