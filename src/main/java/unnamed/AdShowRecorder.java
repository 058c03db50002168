package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The show records of the ad library's ads, by title and description, for the process: an ad
 * shown 5 times or clicked may not show again until its count is reset (AdCacheManager2).
 */
public class AdShowRecorder {
    private static final int MAX_SHOWS = 5;
    private static final AdShowRecorder INSTANCE = new AdShowRecorder();
    private final Map<String, AdRecord> records = new ConcurrentHashMap<>();

    private AdShowRecorder() {
    }

    public static AdShowRecorder getInstance() {
        return INSTANCE;
    }

    /** The recorded ads shown 5 times or more. */
    public List<AdRecord> getOverShownAds() {
        List<AdRecord> list = new ArrayList<>();
        for (AdRecord record : records.values()) {
            if (record.getShowCount() >= MAX_SHOWS) {
                list.add(record);
            }
        }
        return list;
    }

    public void saveAds(List<AdRecord> ads) {
        for (AdRecord ad : ads) {
            records.put(ad.getTitleDescription(), ad);
        }
    }

    public boolean isShowable(AdRecord ad) {
        AdRecord record = records.get(ad.getTitleDescription());
        return record == null || (record.getShowCount() < MAX_SHOWS && !record.isClick());
    }
}
