package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * dp to pixels, and the kind of screen the app shows on.
 */
public class DisplayUtil {
    /** Narrower than this (dp) counts as a phone-sized window, as a folded device shows. */
    private static final int LARGE_WIDTH_DP = 600;

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /** A tablet-sized screen (large or bigger, or at least 600dp on its short side). */
    public static boolean isLargeScreenDevice(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
                || config.smallestScreenWidthDp >= LARGE_WIDTH_DP;
    }

    /** The window is phone-narrow now, as a foldable's folded screen is. */
    public static boolean isDeviceFolded(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < LARGE_WIDTH_DP;
    }
}
