package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * The device and app fields sent with every request to the backend (filled by
 * HttpCommonDataUtil.getHttpCommentBean).
 */
public class HttpCommentBean {
    private String coId;
    private String ncoId;
    private String channelId;
    private String packName;
    private String versionName;
    private String versionCode;
    private String oaId;
    private String systemVer;
    private String androidId;
    private String brand;
    private String deviceModel;
    private String imei;
    private String phoneId;
    private String hasSimStatus;
    private String activationChannel;
    private String activationTime;
    private String attrChannel;
    private String vip;

    public void setCoId(String coId) {
        this.coId = coId;
    }

    public void setNcoId(String ncoId) {
        this.ncoId = ncoId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setSystemVer(String systemVer) {
        this.systemVer = systemVer;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setHasSimStatus(String hasSimStatus) {
        this.hasSimStatus = hasSimStatus;
    }

    public void setActivationChannel(String activationChannel) {
        this.activationChannel = activationChannel;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public void setAttrChannel(String attrChannel) {
        this.attrChannel = attrChannel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
