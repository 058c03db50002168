/*
 * Server answer that lists VIP packages: code, msg and expand wrap a list of VipTypeListBean in
 * data, and each package can carry a CouponUser. A package holds display texts (name, button,
 * renew and copy text, label), prices as Strings, its pay channels as one comma-separated String,
 * and selection flags. Everything is plain getters and setters; no field is parsed or checked
 * here.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.util.List;

/**
 * VIP packages answer.
 */
public class VipTypeList {
    private String code;
    private String msg;
    private String expand;
    /**
     * Null when the answer has no list; it can also be empty, so check both before picking a
     * package.
     */
    private List<VipTypeListBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public List<VipTypeListBean> getData() {
        return data;
    }

    public void setData(List<VipTypeListBean> data) {
        this.data = data;
    }

    /**
     * One package; payType lists the pay channels ("1,2,3"), isSelect "1" is preselected.
     */
    public static class VipTypeListBean {
        private String id;
        private String productName;
        private String productType;
        /**
         * One String for several channels; "1,2,3".split(",") gives three entries, and a single
         * channel has no comma.
         */
        private String payType;
        /**
         * presentPrice, originalPrice and dailyPrice are Strings, so they must be parsed before
         * any arithmetic, and a malformed value fails at that point, not here.
         */
        private String presentPrice;
        private String originalPrice;
        private String dailyPrice;
        /**
         * Duration is text as well; no unit or conversion is applied in this class.
         */
        private String duration;
        private String automaticFee;
        private String renewTxt;
        private String buyButtonTxt;
        private String copyWriting;
        private String label;
        /**
         * A String flag: only "1" means preselected, so null or "0" leave the package unselected.
         */
        private String isSelect;
        /**
         * operateTxt and isCalculate have no setters, so code cannot set them through this class;
         * they read null unless the private fields are assigned directly.
         */
        private String operateTxt;
        private String isCalculate;
        /**
         * Null when the package comes with no coupon; check it before reading couponPrice.
         */
        private CouponUser couponUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(String presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public void setDailyPrice(String dailyPrice) {
            this.dailyPrice = dailyPrice;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAutomaticFee() {
            return automaticFee;
        }

        public void setAutomaticFee(String automaticFee) {
            this.automaticFee = automaticFee;
        }

        public String getRenewTxt() {
            return renewTxt;
        }

        public void setRenewTxt(String renewTxt) {
            this.renewTxt = renewTxt;
        }

        public String getBuyButtonTxt() {
            return buyButtonTxt;
        }

        public void setBuyButtonTxt(String buyButtonTxt) {
            this.buyButtonTxt = buyButtonTxt;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getOperateTxt() {
            return operateTxt;
        }

        public String getIsCalculate() {
            return isCalculate;
        }

        public CouponUser getCouponUser() {
            return couponUser;
        }

        public void setCouponUser(CouponUser couponUser) {
            this.couponUser = couponUser;
        }
    }

    /**
     * A coupon the user holds for a package.
     */
    public static class CouponUser {
        private String id;
        /**
         * The coupon price is a String like the package prices, and parsing it is left to the
         * caller.
         */
        private String couponPrice;
        /**
         * The failure time is kept as text; nothing here compares it to the current time.
         */
        private String failureTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(String failureTime) {
            this.failureTime = failureTime;
        }
    }
}
