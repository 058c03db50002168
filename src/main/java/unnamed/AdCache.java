package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads that one loader (AdLoaderBase) has fetched and not used yet. An ad older than 20 minutes
 * has expired, as AdCacheManager2 rates it.
 */
public class AdCache {
    private static final long EXPIRE_MILLIS = 20 * 60 * 1000;
    private final List<AdRecord> ads = new CopyOnWriteArrayList<>();

    public List<AdRecord> getAds() {
        return ads;
    }

    public int getCount() {
        return ads.size();
    }

    public void clear() {
        ads.clear();
    }

    public void clearExpired() {
        long now = System.currentTimeMillis();
        for (AdRecord ad : ads) {
            if (now - ad.getAdTime() > EXPIRE_MILLIS) {
                ads.remove(ad);
            }
        }
    }
}
