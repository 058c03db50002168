// Stand-in for the Pangle/CSJ ads SDK class com.bytedance.sdk.openadsdk.TTCustomController: no ad to show here, loads answer no fill.
package com.bytedance.sdk.openadsdk;

/** What the SDK may read from the device; the app overrides each answer. */
public abstract class TTCustomController {
    public boolean alist() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseLocation() {
        return false;
    }
}
