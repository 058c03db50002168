/*
 * Plain holder for the shared request fields; ExchangeCodeBean and SwitchBean extend it, so each
 * of their requests carries these values next to its own. Each field is a private String with a
 * matching getter and setter that store and return the value as given, with no checks or
 * conversion, and a field left unset stays null.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Common request fields that HttpCommonDataUtil fills on every request bean.
 */
public class HttpCommentBean {
    /**
     * coId and ncoId are separate fields; setting one never changes the other.
     */
    private String coId;
    private String ncoId;
    private String channelId;
    private String packName;
    private String versionName;
    /**
     * Held as text, like every field here, so a numeric version code must be turned into a String
     * before it is set.
     */
    private String versionCode;
    private String oaId;
    private String systemVer;
    private String androidId;
    private String brand;
    private String deviceModel;
    private String imei;
    private String phoneId;
    /**
     * A status kept as a String, not a boolean; nothing here limits which text it holds.
     */
    private String hasSimStatus;
    private String activationChannel;
    /**
     * Also a String: nothing in this class parses the time or checks its format.
     */
    private String activationTime;
    private String attrChannel;
    /**
     * Text as well; this class puts no limit on which values it takes.
     */
    private String vip;

    public String getCoId() {
        return coId;
    }

    /**
     * Setters store whatever they are given, so passing null clears the field again.
     */
    public void setCoId(String coId) {
        this.coId = coId;
    }

    public String getNcoId() {
        return ncoId;
    }

    public void setNcoId(String ncoId) {
        this.ncoId = ncoId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getOaId() {
        return oaId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public String getSystemVer() {
        return systemVer;
    }

    public void setSystemVer(String systemVer) {
        this.systemVer = systemVer;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getHasSimStatus() {
        return hasSimStatus;
    }

    public void setHasSimStatus(String hasSimStatus) {
        this.hasSimStatus = hasSimStatus;
    }

    public String getActivationChannel() {
        return activationChannel;
    }

    public void setActivationChannel(String activationChannel) {
        this.activationChannel = activationChannel;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public String getAttrChannel() {
        return attrChannel;
    }

    public void setAttrChannel(String attrChannel) {
        this.attrChannel = attrChannel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
