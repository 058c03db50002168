/*
 * Carries one feature-usage report. It covers page and function codes, click state, and a payment
 * attempt with its type, status, order number, product and failure reason. It also holds page
 * style and scene, a behavior with its result, time and stay duration, the user's VIP state, and
 * the selected file's name, size in bytes and page count. Any subset of fields may be filled for a
 * given report, and every field starts as null. Unlike AdReportInfo, the class does not override
 * toString, so logging it relies on the toString it inherits.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * Extends HttpCommentBean, so any fields declared there are carried with these.
 */
public class FunctionReportInfo extends HttpCommentBean {
    /**
     * 页面编码
     */
    private String pageCode;
    /**
     * 功能编码
     */
    private String pageFunction;
    /**
     * 点击状态
     */
    private String clickState;
    /**
     * 支付方式
     */
    private String payType;
    /**
     * 支付状态
     **/
    private String payStatus;
    /**
     * 支付订单号
     */
    private String orderNo;
    /**
     * 支付商品ID
     */
    private String productId;
    /**
     * 支付商品名称
     */
    private String productName;
    /**
     * 支付商品类型
     */
    private Integer productType;
    /**
     * 支付失败原因
     */
    private String failReason;
    private String num;
    /**
     * 页面样式
     */
    private String pageStyle;
    /**
     * 页面场景
     */
    private String pageScene;

    /**
     * 行为编码
     */
    private String behavior;
    /**
     * 行为结果
     */
    private String behaviorStatus;
    /**
     * 行为时间
     */
    private Long behaviorTime;
    /**
     *停留时长
     */
    private String duration;
    /**
     * 用户VIP状态
     */
    private String userVip;

    /**
     * 被选择的文件名称
     */
    private String fileName;
    /**
     * 被选择的文件大小,单位byte
     */
    private Long fileSize;
    /**
     * 被选择页数
     */
    private String filePage;
    /**
     * 步骤ID
     */
    private String stepId;
    /**
     * 行为消息
     */
    private String behaviorMsg;
    /**
     * 错误内容
     */
    private String errorMsg;
    /**
     * 操作格式
     */
    private String optFormat;

    public String getBehavior() {
        return behavior;
    }

    public String getBehaviorMsg() {
        return behaviorMsg;
    }

    public String getBehaviorStatus() {
        return behaviorStatus;
    }

    /**
     * Boxed Long, so this returns null when no time was set. Unboxing it without a check throws
     * NullPointerException.
     */
    public Long getBehaviorTime() {
        return behaviorTime;
    }

    public String getClickState() {
        return clickState;
    }

    /**
     * Duration is kept as text, so no unit or numeric form is enforced here. Callers must agree on
     * the format.
     */
    public String getDuration() {
        return duration;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The page count is a String, unlike fileSize, so values such as a range or a list fit without
     * conversion.
     */
    public String getFilePage() {
        return filePage;
    }

    /**
     * Bytes, as a boxed Long. It is null until set, so check before unboxing.
     */
    public Long getFileSize() {
        return fileSize;
    }

    public String getNum() {
        return num;
    }

    public String getOptFormat() {
        return optFormat;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public String getPageScene() {
        return pageScene;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Boxed Integer, so an unset product type is null rather than 0.
     */
    public Integer getProductType() {
        return productType;
    }

    /**
     * Shares its name with BehaviorStepInfo's stepId, but nothing here enforces that the two
     * values match.
     */
    public String getStepId() {
        return stepId;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setBehaviorMsg(String behaviorMsg) {
        this.behaviorMsg = behaviorMsg;
    }

    public void setBehaviorStatus(String behaviorStatus) {
        this.behaviorStatus = behaviorStatus;
    }

    public void setBehaviorTime(Long behaviorTime) {
        this.behaviorTime = behaviorTime;
    }

    public void setClickState(String clickState) {
        this.clickState = clickState;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePage(String filePage) {
        this.filePage = filePage;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOptFormat(String optFormat) {
        this.optFormat = optFormat;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }
}
