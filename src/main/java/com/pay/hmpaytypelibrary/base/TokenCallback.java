/*
 * Handles the gateway's reply to a single-product order and acts on the returned token_id
 * according to the product code. On ret_code "000000" it does one of three things: opens the token
 * as an intent URI; stores the token in the OrderInfo and reports success; or posts the token to
 * URL_MIXED with a MixedPayCallback built on this object. That MixedPayCallback then reads the
 * four public fields.
 */
package com.pay.hmpaytypelibrary.base;

import android.app.Activity;
import android.content.Intent;

import com.pay.hmpaytypelibrary.http.HmRequest;
import com.pay.hmpaytypelibrary.http.HttpCallback;
import com.pay.hmpaytypelibrary.http.HttpExecutor;

import org.json.JSONObject;

/**
 * token回调
 */
public final class TokenCallback implements HttpCallback {
    /**
     * Public so that MixedPayCallback can reach the product code, activity, listener and order of
     * the same payment.
     */
    public final String productCode;
    public final Activity activity;
    public final OnPayResultListener listener;
    public final OrderInfo info;

    public TokenCallback(String productCode, Activity activity, OnPayResultListener listener,
            OrderInfo info) {
        this.productCode = productCode;
        this.activity = activity;
        this.listener = listener;
        this.info = info;
    }

    @Override public void onFailure(Exception e) {
        e.printStackTrace();
        listener.onError(PayUtil.ERR_NETWORK);
    }

    @Override public void onResponse(String result) {
        try {
            JSONObject tokenJo = new JSONObject(result);
            String retCode = tokenJo.getString("ret_code");
            if ("000000".equals(retCode)) {
                // data must be an object holding token_id; otherwise the outer catch reports
                // ERR_EXCEPTION.
                String data = tokenJo.getJSONObject("data").getString("token_id");

                switch (productCode) {
                    case "01020004":
                        try {
                            // The token is parsed as an intent: URI. The BROWSABLE category and
                            // the cleared component and selector leave the target to intent
                            // filters alone. When no app matches, startActivity throws and the
                            // inner catch reports its own message instead of ERR_EXCEPTION.
                            Intent intent = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onError("您未安装支付宝APP");
                        }
                        break;
                    case "01010005":
                        /**
                         * 微信小程序
                         */
                        info.setTokenId(data);
                        listener.onSuccess(info);
                        break;
                    case "01010007":
                        info.setH5UrlTokenId(data);
                        listener.onSuccess(info);
                        break;
                    case "01030002":
                    case "01030004":
                    case "01040001":
                        // The token is sent on as {"token_id": ...}, and passing this lets
                        // MixedPayCallback reuse the same listener, activity and OrderInfo.
                        JSONObject mixedData = new JSONObject();
                        mixedData.put("token_id", data);

                        HttpExecutor.EXECUTOR.execute(new HmRequest(PayUtil.URL_MIXED, mixedData.toString(),
                                activity, new MixedPayCallback(this)
                        ));
                        break;
                    default:
                        listener.onError("不支持的产品编码");
                        break;
                }

            } else {
                String retMsg = tokenJo.getString("ret_msg");
                listener.onError(retMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(PayUtil.ERR_EXCEPTION);
        }
    }
}
