/*
 * Request config whose buildParams returns the action params created for "cashier" and "main"
 * unchanged.
 */
package app.config2;

import app.request.ConfigRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierConfig  extends ConfigRequest {

    @Override
    protected JSONObject buildParams() throws JSONException {
        JSONObject  body =createActionParams("cashier","main");
        return body;
    }
}
