package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.open.umeng.push.UMengAgent;

/**
 * Shows the interstitial of an ad seat through the interstitial page (/frame/InsertPageActivity),
 * which loads the seat's config and ad and closes itself. The place names the spot in the app for
 * the statistics. A count-down variant shows it after some seconds unless cancelled first.
 */
public class InterstitialAdHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public void show(Context context, String adCode, String place) {
        UMengAgent.onEvent(context, place);
        RouterManager.getInstance().build("/frame/InsertPageActivity")
                .withString("key_for_insert_code", adCode)
                .withBoolean("insert_ad_requestconfig", true)
                .navigation(context);
    }

    /** Shows it for a result; the page's result reaches the callback through AdServiceManager. */
    public void showWithCallback(Activity activity, String adCode, String place, InsertPlaceCallback callback) {
        UMengAgent.onEvent(activity, place);
        AdServiceManager.getInstance().getAdService().expectResult(activity, callback);
        RouterManager.getInstance().build("/frame/InsertPageActivity")
                .withString("key_for_insert_code", adCode)
                .withBoolean("insert_ad_requestconfig", true)
                .withBoolean("insert_ad_to_use_xroute", true)
                .navigation(activity, AdServiceManager.REQUEST_CODE);
    }

    /** Shows the seat's interstitial after seconds, once. */
    public void start(Context context, int seconds, String adCode) {
        cancel();
        pending = () -> {
            pending = null;
            show(context, adCode, adCode);
        };
        handler.postDelayed(pending, seconds * 1000L);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
