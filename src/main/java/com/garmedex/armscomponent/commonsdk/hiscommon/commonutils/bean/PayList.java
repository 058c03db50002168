/*
 * Server answer to a pay order: code, msg and expand wrap one PayListBean in data. The nested bean
 * holds the order number, pay and renew type, the WeChat pay request fields, an Alipay order
 * string and a signVip flag. The classes only get and set; String fields stay null until set, and
 * signVip reads false.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Pay order answer.
 */
public class PayList {
    /**
     * The code is a String, so a status check compares text, not numbers.
     */
    private String code;
    private String msg;
    private String expand;
    /**
     * Null when the answer brings no data, so it must be checked before the order is read.
     */
    private PayListBean data;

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

    public PayListBean getData() {
        return data;
    }

    public void setData(PayListBean data) {
        this.data = data;
    }

    /**
     * One order: payType "1" WeChat (its pay request fields), "2" Alipay (aliPay order string), "3" HW.
     */
    public static class PayListBean {
        private String orderNo;
        /**
         * Compare as text: "1", "2" and "3" are Strings here, not ints.
         */
        private String payType;
        private String renewType;
        /**
         * appid, partnerid, prepayid, noncestr, timestamp and sign together make up the WeChat pay
         * request and are read as a set.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is a String too, so it is passed on as text and not converted here.
         */
        private String timestamp;
        private String sign;
        /**
         * The Alipay order string, handed over whole and not parsed here.
         */
        private String aliPay;
        /**
         * A primitive, so it reads false until it is set.
         */
        private boolean signVip;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getRenewType() {
            return renewType;
        }

        public void setRenewType(String renewType) {
            this.renewType = renewType;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAliPay() {
            return aliPay;
        }

        public void setAliPay(String aliPay) {
            this.aliPay = aliPay;
        }

        public boolean isSignVip() {
            return signVip;
        }

        public void setSignVip(boolean signVip) {
            this.signVip = signVip;
        }
    }
}
