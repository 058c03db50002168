/*
 * Logs the given text at error level under the tag "-zytag-throw--" in every case; only when
 * LogUtils.getLogStatus() is true and the current thread is named "main" does it also pass the
 * text to AppUtils2.showNotice.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

import unnamed.AppUtils2;

public class SafeThrowException {

    public static void send(String tag) {
        if (LogUtils.getLogStatus()) {
            Log.e("-zytag-throw--", tag);
            String threadName = Thread.currentThread().getName();
            if (threadName.equals("main"))
                AppUtils2.showNotice(tag);
        } else
            Log.e("-zytag-throw--", tag);
    }
}
