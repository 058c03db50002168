/*
 * Server answer with the VIP state: code, msg and expand wrap one VipInfoListBean in data. The
 * bean combines membership fields (vip, vipType, vipTime, expireTime), the counts vipNum and
 * vipAllNum with functionName, the advert fields, nickname and avatar, and activation and
 * attribution info. It only gets and sets; int fields read 0 and String fields null until set.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * VIP info answer: normal VIP, or the consumable VIP of one function.
 */
public class VipInfoList {
    /**
     * Text, so a status check compares Strings.
     */
    private String code;
    private String msg;
    private String expand;
    /**
     * Null when the answer has no data; check it before reading any VIP field.
     */
    private VipInfoListBean data;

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

    public VipInfoListBean getData() {
        return data;
    }

    public void setData(VipInfoListBean data) {
        this.data = data;
    }

    /**
     * vip "1" member, "2" expired, otherwise not a member.
     */
    public static class VipInfoListBean {
        private String id;
        /**
         * Held as a String, so "1".equals(vip) treats a null vip as not a member and does not
         * throw.
         */
        private String vip;
        private String vipType;
        /**
         * vipTime and expireTime stay Strings; nothing here parses them, so their format is
         * whatever was stored.
         */
        private String vipTime;
        private String expireTime;
        /**
         * vipNum and vipAllNum are ints, so a value that was never set reads 0, the same as a real
         * zero.
         */
        private int vipNum;
        private int vipAllNum;
        private String functionName;
        /**
         * sideFunction, advertIsAppear and advertAppearType are int codes that also read 0 until
         * set.
         */
        private int sideFunction;
        private int advertIsAppear;
        private int advertAppearType;
        private String nickName;
        private String avatar;
        /**
         * activationTime, activationChannel and attrChannel share their names with request fields
         * in HttpCommentBean, but the two classes are separate and nothing copies values between
         * them.
         */
        private String activationTime;
        private String activationChannel;
        private String attrChannel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public String getVipTime() {
            return vipTime;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getVipNum() {
            return vipNum;
        }

        public void setVipNum(int vipNum) {
            this.vipNum = vipNum;
        }

        public int getVipAllNum() {
            return vipAllNum;
        }

        public void setVipAllNum(int vipAllNum) {
            this.vipAllNum = vipAllNum;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public int getSideFunction() {
            return sideFunction;
        }

        public void setSideFunction(int sideFunction) {
            this.sideFunction = sideFunction;
        }

        public int getAdvertIsAppear() {
            return advertIsAppear;
        }

        public void setAdvertIsAppear(int advertIsAppear) {
            this.advertIsAppear = advertIsAppear;
        }

        public int getAdvertAppearType() {
            return advertAppearType;
        }

        public void setAdvertAppearType(int advertAppearType) {
            this.advertAppearType = advertAppearType;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public String getActivationChannel() {
            return activationChannel;
        }

        public void setActivationChannel(String activationChannel) {
            this.activationChannel = activationChannel;
        }

        public String getAttrChannel() {
            return attrChannel;
        }

        public void setAttrChannel(String attrChannel) {
            this.attrChannel = attrChannel;
        }
    }
}
