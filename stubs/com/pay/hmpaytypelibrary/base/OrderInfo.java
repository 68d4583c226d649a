/*
 * Stand-in for Sand's cashier library (com.pay.hmpaytypelibrary.base.OrderInfo): the order as
 * PayUtil reads it from the page's JSON, plus what the gateway hands back. The app's
 * cbc.ali.entity.SdOrderInfo holds the part that the WeChat mini-program pay reads (product code,
 * token, mini-program fields), so OrderInfo extends it.
 */
package com.pay.hmpaytypelibrary.base;

import cbc.ali.entity.SdOrderInfo;

import java.io.Serializable;

public class OrderInfo extends SdOrderInfo implements Serializable {
    private String version;
    private String merNo;
    private String merOrderNo;
    private String createTime;
    private String expireTime;
    private String orderAmt;
    private String notifyUrl;
    private String returnUrl;
    private String createIp;
    private String goodsName;
    private String storeId;
    private String clearCycle;
    private String payExtra;
    private String accsplitFlag;
    private String accsplitInfo;
    private String merchantNo;
    private String amount;
    private String description;
    private String jumpScheme;
    private String signType;
    private String sign;
    private String h5UrlTokenId;
    private String sandTn;
    private String tradeNo;

    public String getVersion() {
        return version;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getCreateIp() {
        return createIp;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getClearCycle() {
        return clearCycle;
    }

    public String getPayExtra() {
        return payExtra;
    }

    public String getAccsplitFlag() {
        return accsplitFlag;
    }

    public String getAccsplitInfo() {
        return accsplitInfo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getJumpScheme() {
        return jumpScheme;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setCreateIp(String createIp) {
        this.createIp = createIp;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setClearCycle(String clearCycle) {
        this.clearCycle = clearCycle;
    }

    public void setPayExtra(String payExtra) {
        this.payExtra = payExtra;
    }

    public void setAccsplitFlag(String accsplitFlag) {
        this.accsplitFlag = accsplitFlag;
    }

    public void setAccsplitInfo(String accsplitInfo) {
        this.accsplitInfo = accsplitInfo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setJumpScheme(String jumpScheme) {
        this.jumpScheme = jumpScheme;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setH5UrlTokenId(String h5UrlTokenId) {
        this.h5UrlTokenId = h5UrlTokenId;
    }

    public void setSandTn(String sandTn) {
        this.sandTn = sandTn;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
