/*
 * Holds compile-time string constants naming stored flags, device identifiers and VIP promotion
 * settings. The class has no state or behaviour of its own, and because each field is a static
 * final String literal, the compiler copies the value into the code that uses it.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

public class Constants {
    /**
     * home页插屏广告是否展示过的标记
     */
    public static final String KEY_HOMEINSERTAD_FIRST = "key_homeinsertad_first";
    public static final String KEY_CONSUME_VIP_INFO = "key_consume_vip_info";
    public static final String SHOW_PAYMENT_GUIDE_TIP = "show_payment_guide_tip";
    public static final String SHOW_PICTOPDF_TIP = "show_pictopdf_tip";
    public static final String SHOW_PDFTODOC_TIP = "show_pdftodoc_tip";
    public static final String VIP_CLOSEEASYPAYTIME = "vip_closeEasypayPreferentialActivityTime";
    /**
     * Several keys come in pairs whose values add a _time suffix to a base string: KEY_IMEI with
     * KEY_IMEI_TIME, KEY_ANDROID with KEY_IANDROID_TIME, and KEY_OAID with KEY_OAID_TIME.
     */
    public static final String KEY_IMEI = "key_imei";
    public static final String KEY_IMEI_TIME = "key_imei_time";
    public static final String KEY_ANDROID = "key_androidid";
    public static final String KEY_PHONEID = "key_phoneId";
    public static final String KEY_IANDROID_TIME = "key_androidid_time";
    public static final String KEY_OAID = "key_oaid";
    public static final String KEY_OAID_TIME = "key_oaid_time";
    public static final String KEY_USE_SCAN_FUNC_TIME = "key_use_scan_func_time";
    public static final String KEY_ATTRCHANNEL = "key_attrchannel";
    /**
     * Reuses the KEY_ATTRCHANNEL string with a _first suffix, so the two stay distinct keys.
     */
    public static final String KEY_ATTRCHANNEL_FIRST = "key_attrchannel_first";
    public static final String KEY_SWITCH_INFO = "key_switch_info";
    public static final String KEY_NORMAL_VIP_INFO = "key_normal_vip_info";
    public static final String KEY_NORMAL_VIP_STATUS = "key_normal_vip_status";
    /**
     * The four VIP_* keys from here keep camelCase after the vip_ prefix. Any stored entry is
     * found only by the exact string, case included.
     */
    public static final String VIP_COUPONPRICEID = "vip_CouponPriceId";
    public static final String VIP_SHOWVIPFREEPOPUPACTIVITYTITLE = "vip_showVipFreePopupActivityTitle";
    public static final String VIP_SHOWVIPFREEPOPUPACTIVITYTIME = "vip_showVipFreePopupActivityTime";
    public static final String VIP_SHOWVIPFREEPOPUPACTIVITYINFO = "vip_showVipFreePopupActivityTitInfo";
}
