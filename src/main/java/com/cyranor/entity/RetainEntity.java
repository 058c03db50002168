/*
 * Serializable data holders for a retention screen: a ConfigInfo with price, copy, voucher and
 * flag fields, a list of VoucherEntity offers, and an int display mode. Every class is a plain
 * getter/setter bean with no validation. The only derived values are ConfigInfo's two boolean
 * checks, which treat the string "1" as true. Three nested annotation types hold int constants for
 * the display mode, the retain kind and the voucher kind. Being annotations with CLASS retention,
 * they label ints for readers and tools but do not limit which values are stored at runtime.
 */
package com.cyranor.entity;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * 挽留界面
 *
 */
public class RetainEntity implements Serializable {
    /**
     * Null until setRetain is called; the getters return fields exactly as stored.
     */
    private ConfigInfo retain;
    /**
     * The setter stores the caller's list itself, so later changes to that list also show through
     * getVoucherList.
     */
    private List<VoucherEntity> voucherList;

    /**
     * Expected to be a ShowType constant, but any int is accepted; an unset value is 0, which
     * equals ShowType.NONE.
     */
    @ShowType
    private int showType;

    public static class ConfigInfo implements Serializable {
        private String availablePackage;
        /**
         * BigDecimal keeps the price exact; the field is null unless it is set.
         */
        private BigDecimal currentPrice;
        private String guideCopywriting;
        /**
         * Expected to match a RetainType constant (0 to 3), although the field carries no
         * annotation.
         */
        private int retainType;
        /**
         * Times are kept as the strings received; nothing in this class parses or compares them.
         */
        private String serverTime;
        /**
         * Raw flag read by isShowClosePay; only the exact string "1" counts as true.
         */
        private String showClosePay;
        private String showPayFail;
        private int vipPackageType;
        private int voucherDiscount;
        private String voucherEndTime;
        private int voucherId;
        private String voucherStartTime;
        /**
         * Expected to be a VoucherType constant; an unset value of 0 matches neither COUPON nor
         * DISCOUNT.
         */
        private int voucherType;

        public String getAvailablePackage() {
            return availablePackage;
        }

        public BigDecimal getCurrentPrice() {
            return currentPrice;
        }

        public String getGuideCopywriting() {
            return guideCopywriting;
        }

        public int getRetainType() {
            return retainType;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getShowClosePay() {
            return showClosePay;
        }

        public String getShowPayFail() {
            return showPayFail;
        }

        public int getVipPackageType() {
            return vipPackageType;
        }

        public int getVoucherDiscount() {
            return voucherDiscount;
        }

        public String getVoucherEndTime() {
            return voucherEndTime;
        }

        public int getVoucherId() {
            return voucherId;
        }

        public String getVoucherStartTime() {
            return voucherStartTime;
        }

        public int getVoucherType() {
            return voucherType;
        }

        /**
         * Objects.equals is null-safe, so a missing flag gives false, and values such as "true" or
         * " 1" also give false.
         */
        public boolean isShowClosePay() {
            return Objects.equals(showClosePay, "1");
        }

        /**
         * Applies the same "1" rule to showPayFail; getShowPayFail still returns the raw string.
         */
        public boolean isShowPayFailed() {
            return Objects.equals(showPayFail, "1");
        }

        public void setAvailablePackage(String availablePackage) {
            this.availablePackage = availablePackage;
        }

        public void setCurrentPrice(BigDecimal currentPrice) {
            this.currentPrice = currentPrice;
        }

        public void setGuideCopywriting(String guideCopywriting) {
            this.guideCopywriting = guideCopywriting;
        }

        public void setRetainType(int retainType) {
            this.retainType = retainType;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public void setShowClosePay(String showClosePay) {
            this.showClosePay = showClosePay;
        }

        public void setShowPayFail(String showPayFail) {
            this.showPayFail = showPayFail;
        }

        public void setVipPackageType(int vipPackageType) {
            this.vipPackageType = vipPackageType;
        }

        public void setVoucherDiscount(int voucherDiscount) {
            this.voucherDiscount = voucherDiscount;
        }

        public void setVoucherEndTime(String voucherEndTime) {
            this.voucherEndTime = voucherEndTime;
        }

        public void setVoucherId(int voucherId) {
            this.voucherId = voucherId;
        }

        public void setVoucherStartTime(String voucherStartTime) {
            this.voucherStartTime = voucherStartTime;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }
    }

    /**
     * One voucher offer in the list. It carries its own price and sourceType but no display flags.
     */
    public static class VoucherEntity implements Serializable {
        private String availablePackage;
        private String guideCopywriting;
        private BigDecimal price;
        private String serverTime;
        /**
         * No constant set is defined here for sourceType; its value is passed through unchanged.
         */
        private int sourceType;
        private int voucherDiscount;
        private String voucherEndTime;
        private int voucherId;
        private String voucherStartTime;
        private int voucherType;

        public String getAvailablePackage() {
            return availablePackage;
        }

        public String getGuideCopywriting() {
            return guideCopywriting;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public String getServerTime() {
            return serverTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getVoucherDiscount() {
            return voucherDiscount;
        }

        public String getVoucherEndTime() {
            return voucherEndTime;
        }

        public int getVoucherId() {
            return voucherId;
        }

        public String getVoucherStartTime() {
            return voucherStartTime;
        }

        public int getVoucherType() {
            return voucherType;
        }

        public void setAvailablePackage(String availablePackage) {
            this.availablePackage = availablePackage;
        }

        public void setGuideCopywriting(String guideCopywriting) {
            this.guideCopywriting = guideCopywriting;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setVoucherDiscount(int voucherDiscount) {
            this.voucherDiscount = voucherDiscount;
        }

        public void setVoucherEndTime(String voucherEndTime) {
            this.voucherEndTime = voucherEndTime;
        }

        public void setVoucherId(int voucherId) {
            this.voucherId = voucherId;
        }

        public void setVoucherStartTime(String voucherStartTime) {
            this.voucherStartTime = voucherStartTime;
        }

        public void setVoucherType(int voucherType) {
            this.voucherType = voucherType;
        }
    }

    public ConfigInfo getRetain() {
        return retain;
    }

    public int getShowType() {
        return showType;
    }

    public List<VoucherEntity> getVoucherList() {
        return voucherList;
    }

    public void setRetain(ConfigInfo retain) {
        this.retain = retain;
    }

    /**
     * The annotation documents the expected constants only; any int is stored unchanged.
     */
    public void setShowType(@ShowType int showType) {
        this.showType = showType;
    }

    public void setVoucherList(List<VoucherEntity> voucherList) {
        this.voucherList = voucherList;
    }

    /**
     * CLASS retention keeps the annotation in class files but not at runtime, so reflection cannot
     * read it.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ShowType {
        int NONE = 0;
        int CLOSE = 1;
        int PAY_FAILED = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface RetainType {
        /**
         * NONE shares the value 0 with an unset retainType field.
         */
        int NONE = 0;
        int BENEFITS = 1;
        int COUPON = 2;
        int DISCOUNT = 3;
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface VoucherType {
        /**
         * Numbering starts at 1, so a voucherType left at its default 0 falls outside both
         * constants.
         */
        int COUPON = 1;
        int DISCOUNT = 2;
    }
}
