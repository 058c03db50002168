/*
 * Data holder that adds payment, product, coupon and display fields to those of HttpCommentBean.
 * Values go in and out through setters and getters that store and return them unchanged, with no
 * checks or conversion; forceFlush has a setter only. Unset String fields stay null, while
 * productType starts as "1" and the int fields start at 0.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

public class PayCommentBean extends HttpCommentBean {

    private String showMode;
    /**
     * Two separate coupon identifiers declared together, each with its own getter and setter.
     */
    private String userCouponId, couponId;
    private String userCouponCanUse;

    /**
     * Free-form text held as given; nothing here parses or validates it.
     */
    private String expandInfo;
    private String payType;
    private String productId;
    /**
     * The default "1" stays until setProductType is called, and setProductType(null) replaces it
     * with null.
     */
    private String productType = "1";

    private String functionName;

    private String isAgreement;

    /**
     * An int, unlike the String flags around it, so an unset value reads as 0 rather than null.
     */
    private int isHwPayReady;

    private String videoLinkUrl;

    private String appType;

    /** 1 asks the backend for fresh VIP info rather than a cached answer. */
    private int forceFlush;

    public void setForceFlush(int forceFlush) {
        this.forceFlush = forceFlush;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getVideoLinkUrl() {
        return videoLinkUrl;
    }

    public void setVideoLinkUrl(String videoLinkUrl) {
        this.videoLinkUrl = videoLinkUrl;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getUserCouponCanUse() {
        return userCouponCanUse;
    }

    public void setUserCouponCanUse(String userCouponCanUse) {
        this.userCouponCanUse = userCouponCanUse;
    }

    public int getIsHwPayReady() {
        return isHwPayReady;
    }

    public void setIsHwPayReady(int isHwPayReady) {
        this.isHwPayReady = isHwPayReady;
    }

    public String getIsAgreement() {
        return isAgreement;
    }

    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getExpandInfo() {
        return expandInfo;
    }

    public void setExpandInfo(String expandInfo) {
        this.expandInfo = expandInfo;
    }

    public String getShowMode() {
        return showMode;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
    }
}
