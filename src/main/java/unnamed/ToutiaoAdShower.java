/*
 * Offers one static entry point per ad format, and each one reports through AdCallback with the
 * same AdControllerInfo it received. Three of them fail at once. Only loadFullScreenAd makes a
 * request: it builds an AdSlot from the info's advert id and maps the SDK listener's events onto
 * the callback.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * Loads the ads of the CSJ (Pangle) network for AdRequestDispatcher and reports to its callback.
 * Splash and native formats are not offered by the SDK build here, so they report a failure.
 */
public final class ToutiaoAdShower {
    private ToutiaoAdShower() {
    }

    public static void loadSplash(Context context, ViewGroup container, AdControllerInfo info, AdCallback callback) {
        callback.adFailToView(info);
    }

    public static void loadNative(Context context, AdControllerInfo info, AdCallback callback) {
        callback.adFailToView(info);
    }

    /**
     * Fails at once, like loadSplash and loadNative; the context is not used.
     */
    public static void loadNativeExpress(Context context, AdControllerInfo info, AdCallback callback) {
        callback.adFailToView(info);
    }

    public static void loadFullScreenAd(Context context, AdControllerInfo info, AdCallback callback) {
        // info.getData() must be non-null, and its advert id becomes the code id; no size or
        // orientation is set on the slot.
        AdSlot slot = new AdSlot.Builder().setCodeId(info.getData().getAdvertId()).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Any load error becomes adFailToView; the SDK's code and message are dropped.
                callback.adFailToView(info);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                callback.adLoaded(info, ad);
            }

            // The overload without an ad reports nothing, so a cached event reaches the callback
            // only through the overload below, as adPreload.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                callback.adPreload(info, ad);
            }
        });
    }
}
