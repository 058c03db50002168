/*
 * Gates Android logging behind two static switches. DEBUG_ENABLE turns on every method. LOG_STATUS
 * is set through setLogStatus and saved to preferences under RECEIVER_LOG_STATUS, and it turns on
 * every method except logw and logv. The one-argument methods log with the TAG constant. loge,
 * logi, logwtf and logd(String) go through Logger2 rather than android.util.Log. When only
 * LOG_STATUS is on, several methods also skip empty messages, or empty tags in the case of loge.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.text.TextUtils;
import android.util.Log;

import unnamed.Logger2;

public class LogUtils {
    public static final String TAG = "tqcx";
    public static boolean DEBUG_ENABLE = false;

    /**
     * This class never reads the saved preference back. After a restart, LOG_STATUS stays false
     * until setLogStatus is called again.
     */
    public static boolean LOG_STATUS = false;
    public static final String RECEIVER_LOG_STATUS = "receiver_log_status";

    public static void setLogStatus(boolean status) {
        LOG_STATUS = status;
        PrefsUtil.getInstance().putBoolean(RECEIVER_LOG_STATUS, status);
    }

    public static boolean getLogStatus() {
        return LOG_STATUS;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(msg))) {
            Log.d(tag, msg);
        }
    }


    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG_ENABLE || getLogStatus()) {
            // Unlike d and i, e still logs an empty or null message, writing two spaces in its
            // place.
            Log.e(tag, TextUtils.isEmpty(msg) ? "  " : msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(msg))) {
            Log.i(tag, msg);
        }
    }


    public static void exi(String tag, Object... objects) {
        if (DEBUG_ENABLE || getLogStatus()) {
            // A null varargs array logs nothing. Each element gets a "--" prefix, e.g. exi(t, 1,
            // "a") writes "--1--a".
            if (objects == null) return;
            StringBuilder objectStrBuilder = new StringBuilder();
            for (Object obj : objects) {
                objectStrBuilder.append("--").append(obj);
            }

            Log.i(tag, objectStrBuilder.toString());
        }
    }

    public static void loge(String tag, Object... msg) {
        // Here the empty check applies to tag, not to the message.
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(tag))) {
            Logger2.error(tag, msg);
        }
    }

    public static void loge(Throwable throwable, String tag, Object... msg) {
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(tag))) {
            Logger2.error(throwable, tag, msg);
        }
    }

    public static void logw(String tag, Object... msg) {
        if (DEBUG_ENABLE) {
            Logger2.warn(tag, msg);
        }
    }

    public static void logv(String tag, Object... msg) {
        if (DEBUG_ENABLE) {
            Logger2.verbose(tag, msg);
        }
    }

    public static void logd(String tag, String msg) {
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(msg))) {
            Log.d(tag, msg);
        }
    }

    public static void logd(String msg) {
        if (DEBUG_ENABLE || (getLogStatus() && !TextUtils.isEmpty(msg))) {
            Logger2.log(msg);
        }
    }


    public static void logi(String tag, Object... msg) {
        if (DEBUG_ENABLE || getLogStatus()) {
            Logger2.info(tag, msg);
        }
    }

    public static void logwtf(String tag, Object... msg) {
        if (DEBUG_ENABLE || getLogStatus()) {
            Logger2.wtf(tag, msg);
        }
    }


}
