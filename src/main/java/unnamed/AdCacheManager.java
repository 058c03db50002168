package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * Keeps the last ad config of each ad seat and how often the seat was shown today, in the app's
 * preferences. A config is fresh for a day after it was saved; past that only a caller that
 * accepts an old config (a network failure) still gets it. A seat may show while today's shows
 * stay below its config's requestLimitNum (0 or less: no limit).
 */
public class AdCacheManager {
    private static final long FRESH_MILLIS = 24L * 60 * 60 * 1000;
    private static final String CONFIG = "ad_cache_config_";
    private static final String SAVED_AT = "ad_cache_saved_at_";
    private static final String SHOWN = "ad_cache_shown_";
    private static final String SHOWN_DAY = "ad_cache_shown_day_";
    private static final String LAST_AD = "ad_cache_last_ad_";
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    /** The saved config of the seat; an old one only when acceptOld. */
    public AdControllerInfo getAdControllerInfo(String adCode, boolean acceptOld) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        long savedAt = prefs.getLong(SAVED_AT + adCode, 0);
        if (!acceptOld && System.currentTimeMillis() - savedAt > FRESH_MILLIS) {
            return null;
        }
        return prefs.getObject(CONFIG + adCode, AdControllerInfo.class);
    }

    /** Saves the seat's config; null forgets it. */
    public void saveAdControllerInfo(String adCode, AdControllerInfo info) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        prefs.putObject(CONFIG + adCode, info);
        prefs.putLong(SAVED_AT + adCode, info == null ? 0 : System.currentTimeMillis());
    }

    /** Saves a config under its own seat code. */
    public void cache(AdControllerInfo info) {
        saveAdControllerInfo(info.getData().getAdvertSeatCode(), info);
    }

    /** Whether the seat may show once more today. */
    public boolean isTime2AdShowCount(String adCode) {
        AdControllerInfo info = getAdControllerInfo(adCode, true);
        int limit = info == null || info.getData() == null ? 0 : info.getData().getRequestLimitNum();
        return limit <= 0 || shownToday(adCode) < limit;
    }

    /** Counts one show of the seat (and which ad it was). */
    public void markInsertAdShown(String adCode, String advertId) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        prefs.putInt(SHOWN + adCode, shownToday(adCode) + 1);
        prefs.putLong(SHOWN_DAY + adCode, System.currentTimeMillis());
        prefs.putString(LAST_AD + adCode, advertId);
    }

    /** Whether the seat's saved config is older than a day, or there is none. */
    public boolean isExpired(String adCode) {
        return System.currentTimeMillis() - PrefsUtil.getInstance().getLong(SAVED_AT + adCode, 0) > FRESH_MILLIS;
    }

    private int shownToday(String adCode) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        if (!DateUtil.isShownToday(prefs.getLong(SHOWN_DAY + adCode, 0))) {
            return 0;
        }
        return prefs.getInt(SHOWN + adCode, 0);
    }
}
