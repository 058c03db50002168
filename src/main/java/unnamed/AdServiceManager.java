package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.xrouter.bean.SelectInfo;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands the result of an ad page (request code 36, result 37 with a "selectInfo") to the callback
 * that the opening page left for it; the opening page passes its onActivityResult on here.
 */
public class AdServiceManager {
    public static final int REQUEST_CODE = 36;
    public static final int RESULT_CODE = 37;
    private static final AdServiceManager INSTANCE = new AdServiceManager();
    private final AdService adService = new AdService();

    private AdServiceManager() {
    }

    public static AdServiceManager getInstance() {
        return INSTANCE;
    }

    public AdService getAdService() {
        return adService;
    }

    /** The pending ad results, one per opening page. */
    public static class AdService {
        private final Map<Activity, InsertPlaceCallback> pending = new WeakHashMap<>();

        /** Keeps the callback until the page's ad result comes back. */
        public void expectResult(Activity activity, InsertPlaceCallback callback) {
            pending.put(activity, callback);
        }

        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || resultCode != RESULT_CODE) {
                return;
            }
            InsertPlaceCallback callback = pending.remove(activity);
            SelectInfo info = data == null ? null : (SelectInfo) data.getSerializableExtra("selectInfo");
            if (callback != null) {
                callback.onPlaceSelected(info != null ? info : new SelectInfo());
            }
        }
    }
}
