package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Requests a full-screen video ad for the entity's ads id, sized to the whole screen, when
 * onLoadComplete runs.
 */
public class ToutiaoFullVideoAdRequest extends AdLoaderBase {
    private final TTAdNative adNative;
    private TTAdNative.FullScreenVideoAdListener fullVideoListener;

    public ToutiaoFullVideoAdRequest(Context context, AdEntity adEntity, TTAdNative.FullScreenVideoAdListener listener) {
        super(adEntity);
        // The ad native is built once, from the manager for the entity's app id.
        this.adNative = TtAdInitializer.getAdManager(adEntity.getAppId()).createAdNative(context);
        this.fullVideoListener = listener;
    }

    @Override
    public void onLoadComplete() {
        // The image size takes pixels and the express view size takes dp, so both units are
        // gathered for width and height.
        float screenWidthDp = ConvertUtils.px2dp(ScreenUtils.getScreenWidth());
        int screenWidthPx = ScreenUtils.getScreenWidth();
        int screenHeightPx = ScreenUtils.getScreenHeight();
        float screenHeightDp = ConvertUtils.px2dp(screenHeightPx);
        Logger.exi("fullvideo", " toutiao full video ", " splashWidthDp ", screenWidthDp, " splashWidthPx ", screenWidthPx, " screenHeightPx ", screenHeightPx, " screenHeightDp ", screenHeightDp);
        AdSlot adSlot = (new AdSlot.Builder()).setCodeId(this.adParam.getAdsId()).setSupportDeepLink(true).setImageAcceptedSize(screenWidthPx, screenHeightPx).setExpressViewAcceptedSize(screenWidthDp, screenHeightDp).setUserID("").setMediaExtra("media_extra").setOrientation(1).build();
        LogUtils.i("MainAd", "ToutiaoFullVideoAdRequest requestAd" + this.adParam.getAdsId() + " 广告code " + this.adParam.getPlacementKey());
        // Load results go only to the listener given at construction.
        this.adNative.loadFullScreenVideoAd(adSlot, this.fullVideoListener);
    }
}
