/*
 * Parses a JSON string into a set of login settings: text, colours, a protocol url, an agreement
 * mode and flags. parseJson is the only code shown that fills an instance, and it reads every
 * field except slogan, which stays null unless setSlogan is called. All other members are plain
 * getters and setters.
 */
package cbc.ali.entity;

import cbc.ali.util.StringUtil;

import org.json.JSONObject;

public class OneKeyLogin {

    /**
     * Returns null when StringUtil.isEmpty reports the input empty or when the text is not a valid
     * JSON object; the instance is created only after new JSONObject succeeds, so a parse failure
     * never yields a half-filled object.
     */
    public static OneKeyLogin parseJson(String json) {
        OneKeyLogin loginInfo = null;
        if (!StringUtil.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                loginInfo = new OneKeyLogin();
                loginInfo.setAuthSecret(obj.optString("authSecret"));
                // optString without a fallback gives an empty string for a missing key, so these
                // string fields are never null after parsing.
                loginInfo.setLoginOptions(obj.optString("loginOptions"));
                loginInfo.setWxAppid(obj.optString("wxAppid"));
                loginInfo.setProtocolUrl(obj.optString("protocolUrl"));
                loginInfo.setLoginBtn(obj.optString("loginBtn"));
                // The explicit "" fallback here and on agreeTips gives the same result as the
                // one-argument optString.
                loginInfo.setSdkType(obj.optString("sdkType", ""));
                // A missing agreeDef reads as false, so the agreement starts unticked unless the
                // JSON says true; a missing agreeType reads as 0.
                loginInfo.setAgreeDef(obj.optBoolean("agreeDef"));
                loginInfo.setAgreeTips(obj.optString("agreeTips", ""));
                loginInfo.setAgreeType(obj.optInt("agreeType", 0));
                loginInfo.setPrivacyBefore(obj.optString("privacyBefore"));
                loginInfo.setPrivacyColor(obj.optString("privacyColor"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginInfo;
    }

    private String authSecret;//认证密钥
    private String slogan;//标语
    private String loginOptions;//登录选项
    private String wxAppid;//微信id
    private String protocolUrl;//协议地址
    private String loginBtn;//登录按钮文字
    private String sdkType;//sdk类型
    private boolean agreeDef;//服务协议是否默认勾选  true勾选
    private String privacyBefore;//隐私协议前的文字
    private String privacyColor;//隐私协议字体颜色
    private String agreeTips;//协议同意文字提示
    private int agreeType;//协议不同意处理模式

    public String getAgreeTips() {
        return agreeTips;
    }

    public int getAgreeType() {
        return agreeType;
    }

    public String getAuthSecret() {
        return authSecret;
    }

    public String getLoginBtn() {
        return loginBtn;
    }

    public String getLoginOptions() {
        return loginOptions;
    }

    public String getPrivacyBefore() {
        return privacyBefore;
    }

    public String getPrivacyColor() {
        return privacyColor;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getWxAppid() {
        return wxAppid;
    }

    public boolean isAgreeDef() {
        return agreeDef;
    }

    public void setAgreeDef(boolean agreeDef) {
        this.agreeDef = agreeDef;
    }

    public void setAgreeTips(String agreeTips) {
        this.agreeTips = agreeTips;
    }

    public void setAgreeType(int agreeType) {
        this.agreeType = agreeType;
    }

    public void setAuthSecret(String authSecret) {
        this.authSecret = authSecret;
    }

    public void setLoginBtn(String loginBtn) {
        this.loginBtn = loginBtn;
    }

    public void setLoginOptions(String loginOptions) {
        this.loginOptions = loginOptions;
    }

    public void setPrivacyBefore(String privacyBefore) {
        this.privacyBefore = privacyBefore;
    }

    public void setPrivacyColor(String privacyColor) {
        this.privacyColor = privacyColor;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
    }
}
