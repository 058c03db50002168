/*
 * Holds string constants used as behavior tracking keys. The first group names events such as VIP
 * pop-up shows, clicks, closes and payment results. The second group holds result and action
 * labels such as success, failed, cancelled and click.
 */
package com.seldeno.adlibrary.finishpage.ad;

/**
 * 行为类型埋点
 */
public class BehaviorType {
    /**
     * Like BEHAVIORTPYE_HOME, its value is the constant's own name, while the VIP event constants
     * use shorter camel-case values.
     */
    public static final String BEHAVIORTPYE_PROTOCOL="BEHAVIORTPYE_PROTOCOL";
    public static final String BEHAVIORTPYE_VIPMENUSELLPUPCLICK="VipMenusellpupClick";//vip中转页点击事件
    public static final String BEHAVIORTPYE_VIPMENUSELLPUPSHOW="VipMenusellpupShow";//vip中转页点展示事件
    public static final String BEHAVIORTPYE_VIPMENUSELLPUP_CLOSE="VipMenusellpup_close";//点击弹窗关闭事件
    public static final String BEHAVIORTPYE_VIPPAYFAIL="VipPayFail";//点击支付失败事件
    public static final String BEHAVIORTPYE_VIPPAYSUCCESS="VipPaySuccess";//点击支付成功事件
    public static final String BEHAVIORTPYE_HOME="BEHAVIORTPYE_HOME";

    /**
     * Result labels are lowercase, so compare them by these constants rather than retyping the
     * strings.
     */
    public static final String Success="success";
    public static final String Fail="failed";
    public static final String Cancelled ="cancelled";
    public static final String Click="click";
    public static final String Share="share";
    public static final String SCANPDF="scanPDF";
    public static final String Convert="convert";
    public static final String DELETEPHOTO="deletePhoto";
    public static final String RESTOREPHOTO="restorePhoto";
}
