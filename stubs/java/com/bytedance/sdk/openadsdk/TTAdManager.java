// Stand-in for the Pangle/CSJ ads SDK class com.bytedance.sdk.openadsdk.TTAdManager: no ad to show here, loads answer no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
