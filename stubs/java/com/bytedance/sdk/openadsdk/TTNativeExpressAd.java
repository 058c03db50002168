// Stand-in for the Pangle/CSJ ads SDK class com.bytedance.sdk.openadsdk.TTNativeExpressAd: no ad to show here, loads answer no fill.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    void destroy();
}
