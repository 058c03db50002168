/*
 * Builds the common parameters sent with HTTP requests. getHttpCommentBean first refreshes the
 * shared isAgreement flag from preferences, then calls each getter in turn and copies the results
 * into the given HttpCommentBean. Fixed values come from string resources, device values from
 * Build, Settings and helper classes, and account values from preferences. Device-based getters
 * check isAgreement first and return a placeholder ("unknown", "" or null) when it is false. The
 * OAID, Android ID and IMEI getters store a value and a timestamp in PrefsUtil, and
 * DateUtil.isTodayDay on that timestamp decides between a fresh lookup and the stored value.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import unnamed.Logger2;

public class HttpCommonDataUtil {
    /**
     * Shared gate for the device-based getters. It starts as true, so getters called before
     * getHttpCommentBean see true. getHttpCommentBean overwrites it from "key_agree_protocol",
     * which is false if unset, and setAgreement only ever sets it back to true.
     */
    public static boolean isAgreement = true;

    // get imei2 only call once per hour
    public static volatile String imei2;
    /**
     * Time in milliseconds of getImei2's last lookup attempt; it starts at 0, so the first call
     * always passes the one-hour check.
     */
    public static long common_last_get_imei2_time;

    //获取httpcommoscbean
    public static void getHttpCommentBean(HttpCommentBean httpCommentBean) {
        // The flag is read before any getter runs because they all depend on it; a stored false
        // turns the device fields into placeholders for this call.
        isAgreement = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);
        String coId = getCoid();
        String ncoId = getNcoId();
        String channelId = getChannelId();
        String packName = getPackName();
        String versionName = getVersionName();
        String versionCode = getVersionCode();
        String oaId = getOaId();
        String systemVer = getSystemVer();
        String androidId = getAndroidId();
        String brand = getBrand();
        String deviceModel = getDeviceModel();
        String imei = getImei();
        String simStatus = getSimStatus();
        String phoneId = getPhoneId();
        String activationChannel = getActivationChannel();
        String activationTime = getActivationTime();
        String attrChannel = AppUtils.getAttrChannel();
        String normalVipStatus = AppUtils.getNormalVipStatus();
        // Each value is set even when it is null or a placeholder, so fields already in the bean
        // are overwritten.
        httpCommentBean.setCoId(coId);
        httpCommentBean.setNcoId(ncoId);
        httpCommentBean.setChannelId(channelId);
        httpCommentBean.setPackName(packName);
        httpCommentBean.setVersionName(versionName);
        httpCommentBean.setVersionCode(versionCode);
        httpCommentBean.setOaId(oaId);
        httpCommentBean.setSystemVer(systemVer);
        httpCommentBean.setAndroidId(androidId);
        httpCommentBean.setBrand(brand);
        httpCommentBean.setDeviceModel(deviceModel);
        httpCommentBean.setImei(imei);
        httpCommentBean.setPhoneId(phoneId);
        httpCommentBean.setHasSimStatus(simStatus);
        httpCommentBean.setActivationChannel(activationChannel);
        httpCommentBean.setActivationTime(activationTime);
        httpCommentBean.setAttrChannel(attrChannel);
        httpCommentBean.setVip(normalVipStatus);
    }


    public static String getPackName() {
        // The package name is a fixed literal and is not read from the running context.
        String pkgName = "com.fenretia.docmanager";
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  packName   : " + pkgName);
        return pkgName;
    }

    /**
     * Like the channel, ncoid and version getters below, this reads a string resource and ignores
     * isAgreement; a missing resource makes getString throw Resources.NotFoundException.
     */
    public static String getCoid() {
        String coId = CommonApplication.getAppContext().getResources().getString(R.string.coid);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  getCoid   : " + coId);
        return coId;
    }

    public static String getChannelId() {
        String channelId = CommonApplication.getAppContext().getResources().getString(R.string.channel_id);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  channelId   : " + channelId);
        return channelId;
    }

    public static boolean isMarketChannel(String id) {
        // True only for the five listed ids, for example "10004" is true and "10005" false; null
        // or empty ids return false before equals is reached.
        if (!TextUtils.isEmpty(id) && (id.equals("10001") || id.equals("10002") || id.equals("10003")
                || id.equals("10004") || id.equals("10012"))) {
            return true;
        }
        return false;
    }

    public static String getNcoId() {
        String value = CommonApplication.getAppContext().getResources().getString(R.string.ncoid);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  ncoId   : " + value);
        return value;
    }

    public static String getVersionName() {
        String value = CommonApplication.getAppContext().getResources().getString(R.string.version_name);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  versionName   : " + value);
        return value;
    }

    /**
     * The version code is returned as the resource string, not as a number from the package
     * manager.
     */
    public static String getVersionCode() {
        String value = CommonApplication.getAppContext().getResources().getString(R.string.version_code);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  versionCode   : " + value);
        return value;
    }

    public static String getOaId() {
        // Without agreement the OAID is "" rather than the "unknown" most getters here use.
        if (!isAgreement) {
            return "";
        }
        long last_oaid_time = PrefsUtil.getInstance().getLong("key_oaid_time", 0);
        long nowTime = System.currentTimeMillis();
        // When DateUtil.isTodayDay accepts the stored time (0 if none was saved), the stored OAID
        // is checked and fetched again if needed; otherwise the stored value is returned unchecked
        // and can be null.
        if (DateUtil.isTodayDay(last_oaid_time)) {
            String oaId = "";
            try {
                oaId = PrefsUtil.getInstance().getString("key_oaid", null);
                // The condition reduces to: the stored value is non-empty and does not contain
                // "000-000". Such a value is reused and only its timestamp is renewed. An empty
                // value, or one containing "000-000", is fetched again from OaidHelper.
                if (!TextUtils.isEmpty(oaId) && !(!TextUtils.isEmpty(oaId) && oaId.contains("000-000"))) {
                    //update last call time
                    PrefsUtil.getInstance().putLong("key_oaid_time", System.currentTimeMillis());
                } else {
                    oaId = OaidHelper.getInstance().getOaid();

                    // An empty result is not stored, so the next call in this branch asks
                    // OaidHelper again.
                    if (!TextUtils.isEmpty(oaId)) {
                        PrefsUtil.getInstance().putLong("key_oaid_time", System.currentTimeMillis());
                        PrefsUtil.getInstance().putString("key_oaid", oaId);
                    }

                }

                Logger2.tag("wtmd").log("HttpCommonDataUtil  sp_oaid111   : " + oaId
                        + " time " + (System.currentTimeMillis() - nowTime));

            } catch (Throwable e) {
                // Any Throwable, including errors thrown by the helper, gives "" instead of
                // reaching the caller.
                oaId = "";
            }

            return oaId;
        } else {
            String oaId = PrefsUtil.getInstance().getString("key_oaid", null);
            Logger2.tag("wtmd").log("HttpCommonDataUtil  sp_oaid222   : " + oaId);
            return oaId;
        }
    }

    public static String getSystemVer() {
        if (!isAgreement) {
            return "unknown";
        }
        String value = android.os.Build.VERSION.RELEASE;
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  android.os.Build.VERSION.RELEASE   : " + value);
        return value;
    }


    //getAndroidId
    public static String getAndroidId() {
        if (!isAgreement) {
            return "unknown";
        }
        String androidId11 = "";
        long last_androidid_time = PrefsUtil.getInstance().getLong("key_androidid_time", 0);
        // Same timestamp scheme as getOaId: in this branch a stored non-empty id is returned
        // directly. Only an empty one triggers a settings lookup, and a non-empty result is saved
        // with the current time.
        if (DateUtil.isTodayDay(last_androidid_time)) {
            try {
                androidId11 = PrefsUtil.getInstance().getString("key_androidid", null);
                if (TextUtils.isEmpty(androidId11)) {
                    androidId11 = Settings.System.getString(CommonApplication.getAppContext()
                            .getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (!TextUtils.isEmpty(androidId11)) {
                        PrefsUtil.getInstance().putLong("key_androidid_time", System.currentTimeMillis());
                        PrefsUtil.getInstance().putString("key_androidid", androidId11);
                    }
                    Logger2.tag("hbqTag").log("HttpCommonDataUtil  androidId11   : " + androidId11);
                }
            } catch (Exception e) {
                // A failure returns "" rather than the "unknown" used when agreement is missing.
                androidId11 = "";
            }
            return androidId11;
        } else {
            // Outside that branch the preference is returned unchecked, so the result can be null.
            String androidId = PrefsUtil.getInstance().getString("key_androidid", null);
            Logger2.tag("hbqTag").log("HttpCommonDataUtil  androidId22   : " + androidId);
            return androidId;
        }
    }


    //品牌
    public static String getBrand() {
        if (!isAgreement) {
            return "unknown";
        }
        String brand = Build.BRAND;
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  brand   : " + brand);
        return brand;
    }

    //deviceModel
    public static String getDeviceModel() {
        if (!isAgreement) {
            return "";
        }
        String model = Build.MODEL;
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  Build.MODEL   : " + model);
        return model;
    }

    //getImei
    public static String getImei() {
        // The IMEI is read only with agreement and below Android 10 (Build.VERSION_CODES.Q, API
        // 29); every other case returns null.
        if ((isAgreement) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)) {
            String imei = null;
            long last_imei_time = PrefsUtil.getInstance().getLong("key_imei_time", 0);
            if (DateUtil.isTodayDay(last_imei_time)) {
                try {
                    imei = IPhoneSubInfoUtil.getSmallestImei(CommonApplication.getAppContext());
                    if (TextUtils.isEmpty(imei)) {
                        imei = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The timestamp and value are written even when the lookup failed. An exception
                // leaves imei null, which is stored as is; an empty result is stored as "".
                PrefsUtil.getInstance().putLong("key_imei_time", System.currentTimeMillis());
                PrefsUtil.getInstance().putString("key_imei", imei);
                Logger2.tag("hbqTag").log("HttpCommonDataUtil  imei1  : " + imei);
            } else {
                imei = PrefsUtil.getInstance().getString("key_imei", null);
                Logger2.tag("hbqTag").log("HttpCommonDataUtil  imei2  : " + imei);
            }
            return imei;


        }
        return null;
    }


    //getImei2
    public static String getImei2() {
        // Returns "unknown" without agreement or on Android 10 and later, before the hourly
        // throttle is touched.
        if ((!isAgreement) || (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q))) {
            return "unknown";
        }
        // The one-hour window counts from the last attempt, not the last success. A call at minute
        // 0 that gets nothing blocks new lookups until minute 60, and calls in between return the
        // cached imei2, possibly null.
        if (System.currentTimeMillis() - common_last_get_imei2_time >= 60 * 60 * 1000L) {
            Logger.exi("jeff", "BaseHttpParamUtils-getImei2-519  " + "--getImei2--");
            common_last_get_imei2_time = System.currentTimeMillis();
            // A known IMEI2 is never looked up again; only an empty value or "null" makes IMEIUtil
            // run.
            if (TextUtils.isEmpty(imei2) || "null".equals(imei2)) {
                imei2 = IMEIUtil.getIMEI2(CommonApplication.getAppContext());
            }
        }
        return imei2;
    }

    public static String getSimStatus() {
        if (!isAgreement) {
            return "unknown";
        }
        // The boolean from AppUtils.getSimStata is encoded as "1" or "0".
        String simStatus = AppUtils.getSimStata(CommonApplication.getAppContext()) ? "1" : "0";
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  getSimStatus   : " + simStatus);
        return simStatus;
    }

    public static String getPhoneId() {
        // Read from preferences only, with no agreement check; null when nothing is stored under
        // "key_phoneId".
        String phoneId = PrefsUtil.getInstance().getString("key_phoneId", null);
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  sp_phoneId  : " + phoneId);
        return phoneId;
    }

    //ac: 激活渠道
    private static String getActivationChannel() {
        // Both activation getters deserialize the same stored VipInfoListBean; a missing bean or
        // field gives null.
        String activationChannel = null;
        VipInfoList.VipInfoListBean vipInfoListBean = PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
        if (vipInfoListBean != null && vipInfoListBean.getActivationChannel() != null) {
            activationChannel = vipInfoListBean.getActivationChannel();
        }
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  activationChannel  : " + activationChannel);
        return activationChannel;
    }

    //at：激活时间
    private static String getActivationTime() {
        String activationTime = null;
        VipInfoList.VipInfoListBean vipInfoListBean = PrefsUtil.getInstance().getObject("key_normal_vip_info", VipInfoList.VipInfoListBean.class);
        if (vipInfoListBean != null && vipInfoListBean.getActivationTime() != null) {
            activationTime = vipInfoListBean.getActivationTime();
        }
        Logger2.tag("hbqTag").log("HttpCommonDataUtil  activationTime  : " + activationTime);
        return activationTime;
    }


    public static boolean isAgreement() {
        return isAgreement;
    }

    /**
     * Nothing here sets the flag to false; only getHttpCommentBean can do that, by reading a false
     * preference.
     */
    public static void setAgreement() {
        HttpCommonDataUtil.isAgreement = true;
    }
}
