/*
 * Decides whether an ad slot needs a fresh request. loadAd marks the loader busy, reads the last
 * request time stored per ads id in preferences, counts usable cached ads, and either stops early
 * or hands control to the subclass through onLoadComplete. Each loader owns one AdCache, which
 * attachRegistry shares under the ads id. cacheStrategy is used in the counting and eviction
 * paths, so it is set through setCacheStrategy before such loads run.
 */
package unnamed;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

public abstract class AdLoaderBase {

    public AdEntity adParam;
    /**
     * Volatile so isLoading sees updates from other threads: 1 after construction, 2 while a
     * request is running, 3 once the cache was found sufficient.
     */
    protected volatile int state;
    protected AdCache cache;
    protected AdLoadListener loadListener;
    protected AdCacheRegistry registry;

    /**
     * Raised by incrementUnAvailableCount and only cleared by resetUnAvailableCount, which loadAd
     * calls once the count reaches 3.
     */
    private int unAvailableCount;
    private AdCacheManager2 cacheStrategy;

    public AdLoaderBase(AdEntity adParam) {
        this.adParam = adParam;
        cache = new AdCache();
        state = 1;
    }

    /**
     * @param force 是否强制请求
     */
    public void loadAd(boolean force) {
        // Returning while state is 2 means overlapping calls start at most one request.
        if (isLoading()) {
            LogUtils.i("MainAd", "正在请求广告---" + adParam.getUniqueKey() + " 广告code " + adParam.getPlacementKey() + " 广告Id " + adParam.getAdsId());
            return;
        }
        // 2: 请求中
        state = 2;
        long lastloadtime = PrefsUtil.getInstance().getLong("key_ad_request_time_" + adParam.getAdsId(), 0L);
        // A missing timestamp reads as 0, so the first load always counts as older than 20 minutes
        // (20 * 60 * 1000 = 1,200,000 ms).
        boolean logoutrequest = System.currentTimeMillis() - lastloadtime > 20 * 60 * 1000;
        if (logoutrequest) {
            // On this branch the cache count checks are skipped and the load goes straight to
            // onLoadComplete, even when force is false.
            cache.clearExpired();
        } else {
            int count = 0;
            // With the switch off, ads are checked one by one through cacheStrategy; with it on,
            // the raw cache count is used.
            if (!PrefsUtil.getInstance().getBoolean("open_gdt_adfilter_ad", false)) {

                LogUtils.i("MainAd", "switch***---open_gdt_adfilter_ad_______false");

                List<AdRecord> ads = cache.getAds();
                if (ads != null && ads.size() > 0) {
                    for (int i = 0; i < ads.size(); i++) {
                        // Only a validity result of 1 counts, so three cached ads of which one
                        // passes give count 1.
                        if (cacheStrategy.checkAdValidity(ads.get(i).getAdParam().getType(), ads.get(i)) == 1) {
                            count++;
                        }
                    }
                }
            } else {
                count = cache.getCount();
            }


            LogUtils.i("MainAd", "缓存广告数量***---" + count);
            /*
             * 非强制请求时，缓存中已有至少1条广告就不再请求
             */
            if (!force && count >= 1) {
                // Leaves state 3 and returns without calling onLoadComplete.
                state = 3;
                LogUtils.i("MainAd", "缓存数量大于1不请求广告---" + adParam.getUniqueKey() + " 广告code " + adParam.getPlacementKey() + " 广告Id " + adParam.getAdsId());
                return;
            }
            /*
             * 强制请求时，缓存达到10条则清理旧数据
             */
            if (force) {
                // A forced load with ten or more counted ads first resets the shown ads and evicts
                // the oldest of this type, then continues loading.
                if (count >= 10) {
                    LogUtils.i("MainAd", "缓存广告数量>=10条了！***---" + count + " 当前类型  " + adParam.getType());
                    cacheStrategy.resetShownAds();
                    cacheStrategy.evictOldest(adParam.getType());
                }
            }
            LogUtils.i("MainAd", "中转缓存unAvailableCount" + unAvailableCount);
            if (unAvailableCount >= 3) {
                resetUnAvailableCount();
            }
        }
        onLoadComplete();
    }

    public void attachRegistry(AdCacheRegistry registry) {
        this.registry = registry;
        if (cache != null) {
            // The registry maps the ads id to this loader's cache; a null registry argument would
            // throw here.
            registry.register(adParam.getAdsId(), cache);
        }
    }

    public boolean isLoading() {
        return state == 2;
    }

    public void incrementUnAvailableCount() {
        unAvailableCount++;
    }

    public abstract void onLoadComplete();

    public void resetUnAvailableCount() {
        unAvailableCount = 0;
    }

    public void setCacheStrategy(AdCacheManager2 cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public void setLoadListener(AdLoadListener listener) {
        this.loadListener = listener;
    }

    public void clearCache() {
        cache.clear();
    }
}
