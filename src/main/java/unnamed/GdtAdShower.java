package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

/**
 * Loads the ads of the GDT (Tencent) network for AdRequestDispatcher and reports to its callback.
 * Its splash has no load listener in the SDK build here, so a splash request reports a failure;
 * interstitials need an activity.
 */
public final class GdtAdShower {
    private GdtAdShower() {
    }

    public static void loadSplash(Context context, ViewGroup container, AdControllerInfo info, AdCallback callback) {
        callback.adFailToView(info);
    }

    public static void loadInterstitial(Context context, AdControllerInfo info, AdCallback callback) {
        if (!(context instanceof Activity)) {
            callback.adFailToView(info);
            return;
        }
        UnifiedInterstitialAD[] holder = new UnifiedInterstitialAD[1];
        holder[0] = new UnifiedInterstitialAD((Activity) context, info.getData().getAdvertId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                callback.adLoaded(info, holder[0]);
                holder[0].showFullScreenAD((Activity) context);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.adFailToView(info);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                callback.adShowToView(info, holder[0]);
            }

            @Override
            public void onADClicked() {
                callback.adClick(info);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                callback.adDismissHideView(info);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                callback.adFailToView(info);
            }
        });
        holder[0].loadFullScreenAD();
    }

    public static void loadFullVideo(Context context, AdControllerInfo info, AdCallback callback) {
        loadInterstitial(context, info, callback);
    }

    public static void loadNative(Context context, AdControllerInfo info, AdCallback callback) {
        loadNativeExpress(context, info, callback);
    }

    public static void loadNativeExpress(Context context, AdControllerInfo info, AdCallback callback) {
        new NativeExpressAD(context, new ADSize(-1, -2), info.getData().getAdvertId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                callback.adLoaded(info, list.isEmpty() ? null : list.get(0));
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                callback.adFailToView(info);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                callback.adShowToView(info, view);
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                callback.adClick(info);
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                callback.adDismissHideView(info);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.adFailToView(info);
            }
        }).loadAD(Math.max(1, info.getData().getAdvertNumber()));
    }
}
