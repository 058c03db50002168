package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/**
 * Log tags of the team and a logger that writes a tag, a sub-tag and a message, or a row of values.
 */
public class Logger {
    public static final String TAG = "tqcx";
    public static final String ZYTAG = "zytag";
    public static final String acan = "acan";
    public static final String zhp = "zhp";
    public static final String hbq = "hbq";
    public static final String ljl = "ljl";

    /** Set from the about page's long press (debuggable builds). */
    public static boolean BACKDOOR_LOG = false;

    public static void d(String tag, String subTag, String msg) {
        Log.d(tag, subTag + " " + msg);
    }

    public static void i(String tag, String subTag, String msg) {
        Log.i(tag, subTag + " " + msg);
    }

    public static void e(String tag, String subTag, String msg) {
        Log.e(tag, subTag + " " + msg);
    }

    /** Logs the values joined by "--". */
    public static void exi(String tag, Object... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                sb.append("--").append(value);
            }
        }
        Log.i(tag, sb.toString());
    }
}
