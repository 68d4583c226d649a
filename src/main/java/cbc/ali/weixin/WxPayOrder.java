/*
 * Holds the parameters of one WeChat payment request, filled from a JSON object by parseJson and
 * read field by field by WeixinMuliApi.pay to build the SDK PayReq. JSON keys are lower case
 * (appid, partnerid, prepayid, noncestr, timestamp, sign), and wxpackage maps to packageValue. id
 * and timeExpire are parsed and stored, but pay does not read them.
 */
package cbc.ali.weixin;

import org.json.JSONObject;

/***
 * 微信支付订单帮助类
 */
public class WxPayOrder {

    private int id;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Default package value kept when the JSON has no wxpackage key.
     */
    private String packageValue = "Sign=WXPay";
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private long timeExpire;

    /**
     * Returns null unless obj is a JSONObject, or if any read throws. Absent guarded keys leave
     * their fields null, a missing appid becomes an empty string, and a missing id or timeExpire
     * becomes 0. For example {"appid":"a","partnerid":"p"} gives appId a, partnerId p,
     * packageValue Sign=WXPay and null for the other strings.
     */
    public static WxPayOrder parseJson(Object obj) {
        if (obj != null && obj instanceof JSONObject) {
        	JSONObject params = (JSONObject) obj;
        	WxPayOrder order = new WxPayOrder();
            try {
                order.setId(params.optInt("id"));
                order.setAppId(params.optString("appid"));
                // Each has() guard keeps an absent key's field null instead of letting getString
                // throw and discard the whole order.
                if (params.has("partnerid")) {
                	order.setPartnerId(params.getString("partnerid"));
                }
                if (params.has("prepayid")) {
                	order.setPrepayId(params.getString("prepayid"));
                }
                if (params.has("wxpackage")) {
                	order.setPackageValue(params.getString("wxpackage"));
                }
                if (params.has("noncestr")) {
                    order.setNonceStr(params.getString("noncestr"));
                }
                if (params.has("timestamp")) {
                	order.setTimeStamp(params.getString("timestamp"));
                }
                if (params.has("sign")) {
                	order.setSign(params.getString("sign"));
                }
                order.setTimeExpire(params.optLong("timeExpire"));
                return order;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getAppId() {
        return appId;
    }

    public int getId() {
        return id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public long getTimeExpire() {
        return timeExpire;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeExpire(long timeExpire) {
        this.timeExpire = timeExpire;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
