// Stand-in for the Pangle/CSJ ads SDK class com.bytedance.sdk.openadsdk.MediationManager: no ad to show here, loads answer no fill.
package com.bytedance.sdk.openadsdk;

/** Which ad network a mediated ad came from; no ad comes here. */
public interface MediationManager {
}
