package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

/**
 * Loads the interstitial (full-screen) ad of the Kuaishou network for AdRequestDispatcher and
 * reports to its callback. An ad id that is not a number is no Kuaishou position: a failure.
 */
public final class KsAdShower {
    private KsAdShower() {
    }

    public static void loadInterstitial(Context context, AdControllerInfo info, AdCallback callback) {
        long posId;
        try {
            posId = Long.parseLong(info.getData().getAdvertId());
        } catch (NumberFormatException e) {
            callback.adFailToView(info);
            return;
        }
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(new KsScene.Builder(posId).build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.adFailToView(info);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                callback.adLoaded(info, list == null || list.isEmpty() ? null : list.get(0));
            }
        });
    }
}
