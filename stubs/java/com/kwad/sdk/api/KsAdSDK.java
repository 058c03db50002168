// Stand-in for the Kuaishou ads SDK class com.kwad.sdk.api.KsAdSDK: no ad to show here, loads answer no fill.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static void setPersonalRecommend(boolean enabled) {
        personalRecommend = enabled;
    }

    public static void setProgrammaticRecommend(boolean enabled) {
        programmaticRecommend = enabled;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
