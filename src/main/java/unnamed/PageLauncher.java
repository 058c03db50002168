package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

/**
 * Shows the full-screen ad of an ad seat (/frame/RewardOrFullVideoAdActivity) before a page or a
 * function goes on; the VIP pages show their close ad with it.
 */
public class PageLauncher {

    /** Shows the seat's full-screen ad on its own; adType is the kind of ad the seat asks for. */
    public void launch(Context context, int adType, String adCode) {
        Logger2.tag("PageLauncher").debug("launch ad type " + adType + " code " + adCode);
        RouterManager.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", adCode)
                .navigation(context);
    }

    /**
     * With showAd and notVip the seat's ad shows first and the callback gets the ad page's result
     * when it closes; otherwise the callback goes on at once.
     */
    public static void launch(Context context, String adCode, String toType, boolean showAd, boolean notVip, SelectInfoCallback callback) {
        if (showAd && notVip) {
            Postcard card = RouterManager.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                    .withString("key_for_full_code", adCode)
                    .withString(PrefKeys.KEY_TO_TYPE, toType);
            if (callback != null && context instanceof Activity) {
                AdServiceManager.getInstance().getAdService().expectResult((Activity) context, callback::onSelected);
                card.navigation((Activity) context, AdServiceManager.REQUEST_CODE);
            } else {
                card.navigation(context);
            }
        } else if (callback != null) {
            SelectInfo info = new SelectInfo();
            info.setSuccess(true);
            callback.onSelected(info);
        }
    }
}
