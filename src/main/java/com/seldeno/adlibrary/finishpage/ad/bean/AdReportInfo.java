/*
 * Carries one ad event report. It records the placement and source platform, the ad id and type,
 * its state or load error, the creative's title, description and image, the user's VIP flag and an
 * eCPM value. It is a plain bean: callers fill it through setters and read it back through getters
 * or toString, and no value is checked. The state field starts at -1 rather than 0, so a report
 * that never sets a state can be told apart from one set to state 0.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * Extends HttpCommentBean, so any fields that base class declares travel with each report
 * alongside the ones below.
 */
public class AdReportInfo extends HttpCommentBean {

    /**
     * 上报类型
     */
    private int reportType;
    /**
     * 广告分区
     */
    private String seatExpCode;
    /**
     * 广告来源平台
     */
    private int advertSource;
    /**
     * 页面投放位置ID
     */
    private String placeId;
    /**
     * SDK版本
     */
    private String adSdkVer;
    /**
     * 广告类型（传标识）
     */
    private String advertType;
    /**
     * 第三方广告平台广告ID
     */
    private String advertId;
    private int advertNum;
    /**
     * 广告状态
     */
    private int state = -1;
    /**
     * 加载失败异常信息
     */
    private String errorCode;

    /**
     * 广告标题
     */
    private String title;
    /**
     * 广告描述
     */
    private String desc;
    /**
     * 广告图片地址
     */
    private String adImgUrl;
    /**
     * 是否VIP
     */
    private int vipUnsign;
    /**
     * Held as text rather than a number, so callers must parse it before comparing values.
     * toString does not print it.
     */
    private String adEcpm;

    public String getAdEcpm() {
        return adEcpm;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    /**
     * The accessors are named adReportType but read and write the field reportType. Field-based
     * serialization, such as Gson's, therefore emits the name reportType.
     */
    public int getAdReportType() {
        return reportType;
    }

    public String getAdSdkVer() {
        return adSdkVer;
    }

    public String getAdvertId() {
        return advertId;
    }

    public int getAdvertNum() {
        return advertNum;
    }

    public int getAdvertSource() {
        return advertSource;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getSeatExpCode() {
        return seatExpCode;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getVipUnsign() {
        return vipUnsign;
    }

    public void setAdEcpm(String adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setAdReportType(int adReportType) {
        this.reportType = adReportType;
    }

    public void setAdSdkVer(String adSdkVer) {
        this.adSdkVer = adSdkVer;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertNum(int advertNum) {
        this.advertNum = advertNum;
    }

    public void setAdvertSource(int advertSource) {
        this.advertSource = advertSource;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSeatExpCode(String seatExpCode) {
        this.seatExpCode = seatExpCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVipUnsign(int vipUnsign) {
        this.vipUnsign = vipUnsign;
    }



    /**
     * Meant for logs, not as a full dump: it leaves out vipUnsign and adEcpm.
     */
    @Override
    public String toString() {
        // placeId is printed without quotes, unlike the other string fields, so a null placeId and
        // the text "null" look the same in the output.
        return "AdReportInfo{" +
                "reportType=" + reportType +
                ", seatExpCode='" + seatExpCode + '\'' +
                ", advertSource=" + advertSource +
                ", placeId=" + placeId +
                ", adSdkVer='" + adSdkVer + '\'' +
                ", advertType='" + advertType + '\'' +
                ", advertId='" + advertId + '\'' +
                ", advertNum=" + advertNum +
                ", state=" + state +
                ", errorCode='" + errorCode + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", adImgUrl='" + adImgUrl + '\'' +
                '}';
    }
}
