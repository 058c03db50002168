package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;

/**
 * The app's status and navigation bar styler for one activity. Only the members that the MVVM
 * base page calls are here so far.
 */
public class ImmersionBar {
    private final Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }
}
