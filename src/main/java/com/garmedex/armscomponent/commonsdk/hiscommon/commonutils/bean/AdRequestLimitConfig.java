/*
 * Counts ad requests per ad code in preferences and tells a callback whether one more request is
 * allowed under a limit the caller supplies. The count lives under adCode + "_requstLimit"; a date
 * check on adCode + "_limitDay" can zero it first, and only an allowed request adds one to it. For
 * the code "home_countdown_ad_code", a boolean stored under HOME_COUNTDOWN_AD_REQUESTLIMIT mirrors
 * the state: it becomes true once requests run out and false again after a reset.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import unnamed.Logger2;

public class AdRequestLimitConfig {

    /**
     * Preference key for the home countdown flag; it is public and not final, so any code can
     * reassign which key is used.
     */
    public static String HOME_COUNTDOWN_AD_REQUESTLIMIT = "home_countdown_ad_requestlimit";

    /**
     * When a non-null callback is passed, each check calls exactly one of these two methods.
     */
    public interface AdRequestLimitCallBack {
        void adRequestFail();

        void adRequestSuccess();
    }

    public static void checkAdRequestStatus(int adLimit, String adCode, AdRequestLimitCallBack callBack) {
        // A limit of 0 or less means no limit (as in AdCacheManager): nothing is counted.
        if (adLimit <= 0) {
            if (callBack != null) {
                callBack.adRequestSuccess();
            }
            return;
        }
        // The reset must come before the read below, so a reset count is read as 0 on this
        // same call.
        boolean isHasClickTime = DateUtil.getShowTimeLimitDayOverZero(adCode + "_limitDay", 1);
        if (isHasClickTime) {
            PrefsUtil.getInstance().putInt(adCode + "_requstLimit", 0);
            //判断是不是首页倒计时
            if ("home_countdown_ad_code".equals(adCode)) {
                //重新置为false
                PrefsUtil.getInstance().putBoolean(HOME_COUNTDOWN_AD_REQUESTLIMIT, false);
            }
        }
        int localRequestTimes = PrefsUtil.getInstance().getInt(adCode + "_requstLimit", 0);
        Logger2.tag(Logger.acan).log("AdRequestLimitConfig  checkAdRequestStatus 后台限制次数  : " + adLimit + " Adcode " + adCode);
        Logger2.tag(Logger.acan).log("AdRequestLimitConfig  checkAdRequestStatus 本地已请求次数  : " + localRequestTimes);
        // Remaining requests. For example, adLimit 3 with 1 stored gives 2 left, and the stored
        // count becomes 2.
        int currenRequestTimes = adLimit - localRequestTimes;
        if (currenRequestTimes > 0) {
            Logger2.tag(Logger.acan).log("AdRequestLimitConfig  checkAdRequestStatus 当前还剩请求次数  : " + currenRequestTimes);

            // The count is written before adRequestSuccess runs, so the request stays counted even
            // if the callback throws.
            int newTimes = localRequestTimes + 1;
            PrefsUtil.getInstance().putInt(adCode + "_requstLimit", newTimes);
            if (callBack != null) {
                callBack.adRequestSuccess();
            }
        } else {
            // A denied request leaves the stored count unchanged; for example, a limit of 3 with 3
            // stored gives 3 - 3 = 0 and lands here.
            Logger2.tag(Logger.acan).log("AdRequestLimitConfig  checkAdRequestStatus 请求次数用完了  : " + localRequestTimes);
            // With a null callback this branch only logs, and the home countdown flag is not set
            // to true.
            if (callBack != null) {
                //判断是不是首页倒计时
                if ("home_countdown_ad_code".equals(adCode)) {
                    //置为true
                    PrefsUtil.getInstance().putBoolean(HOME_COUNTDOWN_AD_REQUESTLIMIT, true);
                }
                callBack.adRequestFail();
            }
        }
    }
}
