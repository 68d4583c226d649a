/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.http.HmRequest), which posts an order
 * to Sand's payment gateway. That gateway (a payment service) can't be had here, and this stand-in
 * contacts no server: it answers as the gateway does for an order that is never paid. An order
 * request (one with a jump_scheme) gets ret_code "000000" and a token that is an intent: URI taking
 * the user straight back to the app through the order's jump_scheme, with payCode "1" (unpaid) in
 * its query, as the payment app does when the user leaves without paying. Any other request (the
 * second, mixed-pay step) is refused with ret_code "100001". The answer reaches the callback on the
 * activity's main thread. Only a test's own call of setStandInPayCode sets another payCode ("2" is
 * paid).
 */
package com.pay.hmpaytypelibrary.http;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public class HmRequest implements Runnable {
    public static final String PAY_CODE_UNPAID = "1";

    private static String payCode = PAY_CODE_UNPAID;

    private final String url;
    private final String body;
    private final Activity activity;
    private final HttpCallback callback;

    public HmRequest(String url, String body, Activity activity, HttpCallback callback) {
        this.url = url;
        this.body = body;
        this.activity = activity;
        this.callback = callback;
    }

    /** For tests only: the payCode that the next orders return with. */
    public static void setStandInPayCode(String code) {
        payCode = code;
    }

    /** The intent with which the payment side returns to the app: jumpScheme plus payCode. */
    public static Intent payResultIntent(String jumpScheme) {
        String sep = jumpScheme.contains("?") ? "&" : "?";
        return new Intent(Intent.ACTION_VIEW, Uri.parse(jumpScheme + sep + "payCode=" + payCode));
    }

    @Override
    public void run() {
        String answer;
        try {
            JSONObject order = new JSONObject(body);
            JSONObject result = new JSONObject();
            if (order.has("jump_scheme")) {
                JSONObject data = new JSONObject();
                data.put("token_id", payResultIntent(order.getString("jump_scheme")).toUri(Intent.URI_INTENT_SCHEME));
                result.put("ret_code", "000000");
                result.put("data", data);
            } else {
                result.put("ret_code", "100001");
                result.put("ret_msg", "订单未支付");
            }
            answer = result.toString();
        } catch (final Exception e) {
            activity.runOnUiThread(() -> callback.onFailure(e));
            return;
        }
        final String response = answer;
        activity.runOnUiThread(() -> callback.onResponse(response));
    }
}
