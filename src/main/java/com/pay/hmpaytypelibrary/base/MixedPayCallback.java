/*
 * Handles the second response of the mixed-pay flow, after TokenCallback has posted the token to
 * URL_MIXED. On ret_code "000000", the product code of the wrapped callback decides how the data
 * field is read: the value after a colon in qrCode, a tn value cut from the raw text, or an HTML
 * page that is opened in H5KjWebActivity.
 */
package com.pay.hmpaytypelibrary.base;

import android.app.Activity;
import android.content.Intent;

import com.pay.hmpaytypelibrary.activity.H5KjWebActivity;
import com.pay.hmpaytypelibrary.http.HttpCallback;

import org.json.JSONObject;

/**
 * 这里对应了产品的编码，不同编码对应了不同的动作
 */
public class MixedPayCallback implements HttpCallback {

    /**
     * Supplies the product code, activity, listener and OrderInfo of the same payment; this class
     * keeps no state of its own.
     */
    private final TokenCallback tokenCallback;

    public MixedPayCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override public void onFailure(Exception e) {
        e.printStackTrace();
        tokenCallback.listener.onError(PayUtil.ERR_NETWORK);
    }

    @Override public void onResponse(String result) {
        try {
            JSONObject tokenJo = new JSONObject(result);
            String retCode = tokenJo.getString("ret_code");
            if ("000000".equals(retCode)) {
                String data = tokenJo.getString("data");
                TokenCallback con = tokenCallback;
                // TokenCallback sends only these three codes here; any other code would return
                // without calling the listener.
                switch (con.productCode) {
                    case "01040001":
                        JSONObject d = new JSONObject(data);
                        // For a qrCode of "ab:123" this gives "123"; with no colon, index 1 is out
                        // of range and the catch below reports ERR_EXCEPTION.
                        String tn = d.getString("qrCode").split(":")[1];
                        tokenCallback.info.setSandTn(tn);
                        con.listener.onSuccess(con.info);
                        break;
                    case "01030002":
                        /**
                         * 从返回数据中截取"tn"字段的值
                         */
                        int startTN = data.indexOf("\"tn\":");
                        if (startTN != -1) {
                            // Skips the 5 characters of "tn": plus the opening quote, so no space
                            // may follow the colon: for {"tn":"ABC"} the key is at 1, start
                            // becomes 7, the next quote is at 10, and substring(7, 10) is "ABC".
                            startTN += 6;
                            int endTN = data.indexOf("\"", startTN);
                            tn = data.substring(startTN, endTN);

                            tokenCallback.info.setTradeNo(tn);
                            con.listener.onSuccess(con.info);
                        } else {
                            con.listener.onError(PayUtil.ERR_EXCEPTION);
                        }
                        break;
                    case "01030004":
                        /**
                         * 返回的html字符串
                         * 以下为截取html数据部分
                         */
                        int start = data.indexOf("<html>");
                        int end = data.lastIndexOf("</html>");

                        if (start != -1 && end > start) {
                            int endIndex = end + "</html>".length();

                            String tradeNo = data.substring(start, endIndex);
                            Activity activity = tokenCallback.activity;
                            Intent intent = new Intent(activity, H5KjWebActivity.class);
                            intent.putExtra("tradeNo", tradeNo);
                            // The listener is not called on this path; the outcome comes back
                            // through onActivityResult with request code PAY_CODE.
                            activity.startActivityForResult(intent, PayUtil.PAY_CODE);
                        } else {
                            con.listener.onError(PayUtil.ERR_EXCEPTION);
                        }
                        break;
                }
            } else {
                // A failure reply must carry ret_msg; without it, getString throws and the catch
                // reports ERR_EXCEPTION.
                String retMsg = tokenJo.getString("ret_msg");
                tokenCallback.listener.onError(retMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tokenCallback.listener.onError(PayUtil.ERR_EXCEPTION);
        }
    }

}
