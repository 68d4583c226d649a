/*
 * Carries six string values, productCode, pathUrl, tokenId, miniProgramType, ghOriId and wxAppId,
 * between callers through plain getters and setters. It has no parser, defaults or checks, so each
 * value is null until set and any string, empty ones included, is kept as given; miniProgramType
 * is a String, not a number.
 */
package cbc.ali.entity;

public class SdOrderInfo {
    private String productCode;
    private String pathUrl;
    private String tokenId;
    private String miniProgramType;
    private String ghOriId;
    private String wxAppId;

    public String getGhOriId() {
        return ghOriId;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setGhOriId(String ghOriId) {
        this.ghOriId = ghOriId;
    }

    public void setMiniProgramType(String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
