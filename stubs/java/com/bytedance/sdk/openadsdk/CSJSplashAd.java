// Stand-in for the Pangle/CSJ ads SDK class com.bytedance.sdk.openadsdk.CSJSplashAd: no ad to show here, loads answer no fill.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

/** A splash ad; none is ever received here. */
public interface CSJSplashAd {
    void showSplashView(ViewGroup container);
}
