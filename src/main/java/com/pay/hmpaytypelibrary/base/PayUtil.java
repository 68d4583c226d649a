/*
 * Starts a payment from an order given as a JSON string, in one of two ways. HmCashierPayMulti
 * copies the fields into an OrderInfo, builds a query string from them, and opens HmWebActivity
 * with that URL for a result under PAY_CODE. HmCashierPaySingle instead URL-encodes some values
 * inside the JSON itself and posts it to URL_GATEWAY on HttpExecutor.EXECUTOR. It passes a
 * TokenCallback that carries the product code, activity, listener and a partly filled OrderInfo on
 * to the next step. Both add a meta_option array holding one object with the platform, app name,
 * package name and jump scheme.
 */
package com.pay.hmpaytypelibrary.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pay.hmpaytypelibrary.activity.HmWebActivity;
import com.pay.hmpaytypelibrary.http.HmRequest;
import com.pay.hmpaytypelibrary.http.HttpExecutor;
import com.pay.hmpaytypelibrary.utils.AppUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtil {

    public static final String TAG = "PayUtil";

    /**
     * URL_GATEWAY receives the single-product order and returns a token; TokenCallback posts that
     * token to URL_MIXED for three product codes.
     */
    public static final String URL_GATEWAY = "https://cash.sandgate.cn/gateway/api";
    public static final String URL_MIXED = "https://cash.sandgate.cn/gateway/order/mixedpay";

    /**
     * Request code given to startActivityForResult here and in MixedPayCallback, so callers match
     * it in onActivityResult.
     */
    public static final int PAY_CODE = 100;

    /**
     * Messages passed to OnPayResultListener.onError: ERR_EXCEPTION for parse or data errors,
     * ERR_NETWORK when the HTTP request fails.
     */
    public static final String  ERR_EXCEPTION = "出错啦，请再试一次";
    public static final String  ERR_NETWORK = "网络出错，请再试一次";

    /**
     * 使用聚合收银台支付
     * @param activity 当前activity
     * @param json 下单请求的json报文
     */
    public static void HmCashierPayMulti(Activity activity, String json) {
        OrderInfo orderInfo = new OrderInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);

            // Each getString throws when its key is missing, so all of these fields are required;
            // the catch below then logs and returns without opening any page or telling the
            // caller.
            orderInfo.setVersion(jsonObject.getString("version"));
            orderInfo.setMerNo(jsonObject.getString("mer_no"));
            orderInfo.setMerOrderNo(jsonObject.getString("mer_order_no"));
            orderInfo.setCreateTime(jsonObject.getString("create_time"));
            orderInfo.setExpireTime(jsonObject.getString("expire_time"));
            orderInfo.setOrderAmt(jsonObject.getString("order_amt"));
            orderInfo.setNotifyUrl(jsonObject.getString("notify_url"));
            orderInfo.setReturnUrl(jsonObject.getString("return_url"));
            orderInfo.setCreateIp(jsonObject.getString("create_ip"));
            orderInfo.setGoodsName(jsonObject.getString("goods_name"));
            orderInfo.setStoreId(jsonObject.getString("store_id"));
            orderInfo.setProductCode(jsonObject.getString("product_code"));
            orderInfo.setClearCycle(jsonObject.getString("clear_cycle"));
            orderInfo.setPayExtra(jsonObject.getString("pay_extra"));
            // Both split fields are optional; the query building below leaves each one out when
            // its getter returns null.
            if(jsonObject.has("accsplit_flag")){
                orderInfo.setAccsplitFlag(jsonObject.getString("accsplit_flag"));
            }
            if(jsonObject.has("accsplit_info")){
                orderInfo.setAccsplitInfo(jsonObject.getString("accsplit_info"));
                // merchant_no and amount are required only when accsplit_info is exactly "Y";
                // optString gives an empty string for a missing description, so the URLEncoder
                // call below never receives null.
                if ("Y".equals(orderInfo.getAccsplitInfo())) {
                    orderInfo.setMerchantNo(jsonObject.getString("merchant_no"));
                    orderInfo.setAmount(jsonObject.getString("amount"));
                    orderInfo.setDescription(jsonObject.optString("description"));
                }
            }
            orderInfo.setJumpScheme(jsonObject.getString("jump_scheme"));
            orderInfo.setSignType(jsonObject.getString("sign_type"));
            orderInfo.setSign(jsonObject.getString("sign"));

            String productCode = orderInfo.getProductCode();
            // contains matches the code anywhere in product_code, so a value that lists several
            // codes also qualifies; pay_extra must then be a JSON object with all four keys, or
            // parsing fails into the catch.
            if (!TextUtils.isEmpty(productCode) && (productCode.contains("01010005")
                    || productCode.contains("02010005"))) {
                String payExtra = orderInfo.getPayExtra();
                JSONObject object = new JSONObject(payExtra);
                orderInfo.setWxAppId(object.getString("wx_app_id"));
                orderInfo.setGhOriId(object.getString("gh_ori_id"));
                orderInfo.setPathUrl(object.getString("path_url"));
                orderInfo.setMiniProgramType(object.getString("miniProgramType"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(">", "--ERR-- 缺少参数，请对照文档4.1节自行检查");
            return;
        }
        /**
         id:发起APP的包名
         sc:发起APP唤起的scheme
         */
        HashMap<String, String> metaMap = new HashMap<>();
        metaMap.put("s","Android");
        metaMap.put("n", AppUtils.getAppName(activity));
        // Stays null if the lookup fails, and the payment still goes ahead with that id.
        String packageName=null;
        try {
            packageName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName;
        }catch (Exception e){
            e.printStackTrace();
        }
        metaMap.put("id",packageName);
        metaMap.put("sc", orderInfo.getJumpScheme());
        // meta_option becomes an array of one object, e.g.
        // [{"s":"Android","n":"...","id":"...","sc":"..."}] with key order not fixed, and is
        // URL-encoded into the query below.
        JSONObject metaObject = new JSONObject(metaMap);
        JSONArray array = new JSONArray();
        array.put(metaObject);

        /**
         * 普通参数
         */
        String accsplitFlag = "";
        // Each optional part carries its own leading '&', so an absent part adds nothing and the
        // separators stay correct.
        if (orderInfo.getAccsplitFlag() != null) {
            accsplitFlag = "&accsplit_flag="+orderInfo.getAccsplitFlag();
        }
        String accsplitInfo = "";
        String accsplitInfoDeatil = "";
        if (orderInfo.getAccsplitInfo() != null) {
            accsplitInfo = "&accsplit_info="+orderInfo.getAccsplitInfo();
            if("Y".equals(orderInfo.getAccsplitInfo())){
                accsplitInfoDeatil += "&merchant_no="+ orderInfo.getMerchantNo();
                accsplitInfoDeatil += "&amount="+ orderInfo.getAmount();
                accsplitInfoDeatil += "&description="+ URLEncoder.encode(orderInfo.getDescription());
            }
        }
        // Only notify_url, return_url, goods_name, pay_extra, meta_option, description and sign are
        // URL-encoded. Every other value goes in raw, so it must not contain '&', '=' or '#'.
        // mer_key is always sent empty.
        String params = ""
                + "version=" + orderInfo.getVersion()
                + "&mer_no=" + orderInfo.getMerNo()
                + "&mer_key="
                + "&mer_order_no=" + orderInfo.getMerOrderNo()
                + "&create_time=" + orderInfo.getCreateTime()
                + "&expire_time=" + orderInfo.getExpireTime()
                + "&order_amt=" + orderInfo.getOrderAmt()
                + "&notify_url=" + URLEncoder.encode(orderInfo.getNotifyUrl())
                + "&return_url=" + URLEncoder.encode(orderInfo.getReturnUrl())
                + "&create_ip=" + orderInfo.getCreateIp()
                + "&goods_name=" + URLEncoder.encode(orderInfo.getGoodsName())
                + "&store_id=" + orderInfo.getStoreId()
                + "&product_code=" + orderInfo.getProductCode()
                + "&clear_cycle=" + orderInfo.getClearCycle()
                + "&pay_extra=" + URLEncoder.encode(orderInfo.getPayExtra())
                + "&meta_option=" + URLEncoder.encode(array.toString())
                + accsplitFlag + accsplitInfo +accsplitInfoDeatil
                + "&sign_type=" + orderInfo.getSignType()
                + "&sign=" + URLEncoder.encode(orderInfo.getSign());
        // The fixed fragment follows the whole query, and HmWebActivity receives the full string
        // as the url extra.
        String url = "https://cash.sandgate.cn/h5/?"
                + params + "#/sandcashier1";
        Intent intent = new Intent(activity, HmWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // OrderInfo is passed as a Serializable extra, so the web screen receives the parsed order
        // along with the URL.
        bundle.putSerializable("orderInfo", orderInfo);
        intent.putExtras(bundle);
        // No listener exists on this path; the result returns only through onActivityResult with
        // PAY_CODE.
        activity.startActivityForResult(intent, PAY_CODE);

    }

    /**
     * 使用单产品收银台（非聚合收银台）
     * @param activity 当前activity
     * @param json 下单请求的json报文
     */
    public static void HmCashierPaySingle(final Activity activity, String json, final OnPayResultListener listener) {
        // Only the product code and, for one code, the four pay_extra values are set here;
        // TokenCallback adds token fields to this same object later.
        final OrderInfo orderInfo = new OrderInfo();
        final JSONObject jsonObject;
        final HashMap<String, String> metaMap;
        try {
            // A malformed json reports "请检查请求参数" to the listener and stops before any request is
            // made.
            jsonObject = new JSONObject(json);
            metaMap = new HashMap<>();
            metaMap.put("s", "Android");
            metaMap.put("n", AppUtils.getAppName(activity));
        } catch (JSONException e){
            e.printStackTrace();
            listener.onError("请检查请求参数");
            return;
        }
        String packageName = null;
        try {
            packageName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName;
        } catch (Exception e){
            e.printStackTrace();
        }
        try {
            metaMap.put("id", packageName);
            metaMap.put("sc", jsonObject.getString("jump_scheme"));
            JSONObject metaObject = new JSONObject(metaMap);
            JSONArray array = new JSONArray();
            array.put(metaObject);
            // Unlike the multi flow, these values are URL-encoded in place inside the JSON body
            // that gets posted, not in a query string.
            jsonObject.put("meta_option", URLEncoder.encode(array.toString()));
            jsonObject.put("notify_url", URLEncoder.encode(jsonObject.getString("notify_url")));
            jsonObject.put("return_url", URLEncoder.encode(jsonObject.getString("return_url")));
            jsonObject.put("goods_name", URLEncoder.encode(jsonObject.getString("goods_name")));
            String productCode = jsonObject.getString("product_code");
            orderInfo.setProductCode(productCode);
            // Here the code must match exactly, unlike the contains test in HmCashierPayMulti.
            if ("01010005".equals(productCode)) {
                String payExtra = jsonObject.getString("pay_extra");
                JSONObject object = new JSONObject(payExtra);
                // Each missing key produces the same error and returns before any request is sent.
                if(!object.has("wx_app_id")){
                    listener.onError("请检查[pay_extra]参数");
                    return;
                }else if(!object.has("gh_ori_id")){
                    listener.onError("请检查[pay_extra]参数");
                    return;
                }else if(!object.has("path_url")){
                    listener.onError("请检查[pay_extra]参数");
                    return;
                }else if(!object.has("miniProgramType")){
                    listener.onError("请检查[pay_extra]参数");
                    return;
                }
                orderInfo.setWxAppId(object.getString("wx_app_id"));
                orderInfo.setGhOriId(object.getString("gh_ori_id"));
                orderInfo.setPathUrl(object.getString("path_url"));
                orderInfo.setMiniProgramType(object.getString("miniProgramType"));
            }
            // pay_extra is replaced by its encoded form only after the parse above, because that
            // parse needs the raw JSON text.
            jsonObject.put("pay_extra", URLEncoder.encode(jsonObject.getString("pay_extra")));
            jsonObject.put("sign", URLEncoder.encode(jsonObject.getString("sign")));
            // The request runs on HttpExecutor.EXECUTOR, so this method returns before any result
            // arrives, and the outcome reaches the listener through TokenCallback.
            HmRequest request = new HmRequest(URL_GATEWAY,
                    jsonObject.toString(), activity, new TokenCallback(productCode, activity, listener, orderInfo));

            HttpExecutor.EXECUTOR.execute(request);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onError("请检查请求参数");
        }
    }

    /**
     * 使用单产品收银台（非聚合收银台）
     * @param activity 当前activity
     * @param json 下单请求的json报文
     */
    public static void HmCashierPaySingle(Activity activity, String json) {
        // Runs the same flow with a listener that ignores both outcomes, so errors and token
        // results are dropped and only the paths that start an activity have a visible effect.
        HmCashierPaySingle(activity, json, new OnPayResultListener() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
            }

            @Override
            public void onError(String errorInfo) {
            }
        });
    }

    public static void showErrMessage(Activity activity, String msg) {
    }

}
