package com.seldeno.adlibrary.utils;

import android.app.Activity;

import com.open.umeng.push.UMengAgent;

import unnamed.GeneralSwitchService;

/** What follows a closed interstitial: the close is counted per ad seat. */
public class AdDismissHelper {
    private static final AdDismissHelper INSTANCE = new AdDismissHelper();

    public static AdDismissHelper getInstance() {
        return INSTANCE;
    }

    public void onAdDismissed(Activity activity, String adCode, GeneralSwitchService switchService) {
        UMengAgent.onEvent(activity, "ad_dismiss_" + adCode);
    }
}
