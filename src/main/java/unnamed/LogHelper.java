/*
 * Static wrappers over Log.d and Log.i that use the fixed tag "LogHelper" where none is given;
 * String.valueOf turns a null message into "null" before it reaches Log.
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging of the document and chat screens over android.util.Log.
 */
public final class LogHelper {
    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
