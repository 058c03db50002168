// Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.splash.SplashAD: no ad to show here, loads answer no fill.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

/** A splash ad; none is ever received here, so nothing is shown. */
public class SplashAD {
    public SplashAD(Context context, String posId) {
    }

    public void showFullScreenAd(ViewGroup container) {
    }
}
