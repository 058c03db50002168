/*
 * Exercises the AdCacheManager singleton. It caches a config under its seat code and counts each
 * seat's shows against requestLimitNum. It also replaces or removes one seat's config with
 * saveAdControllerInfo.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ad seat shows while today's shows stay below its limit; its config is kept per seat. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    /**
     * Builds a code-200 config whose data carries the seat code and limit; cache() files it under
     * that seat code, as the next lookup shows.
     */
    private static AdControllerInfo config(String seat, int limit) {
        AdControllerInfo.DetailBean data = new AdControllerInfo.DetailBean();
        data.setAdvertSeatCode(seat);
        data.setRequestLimitNum(limit);
        AdControllerInfo info = new AdControllerInfo();
        info.setCode(200);
        info.setData(data);
        return info;
    }

    @Test
    public void seatShowsUntilItsDailyLimit() {
        AdCacheManager cache = AdCacheManager.getInstance();
        cache.cache(config("home_insert_ad_code", 2));
        assertNotNull(cache.getAdControllerInfo("home_insert_ad_code", false));
        // With limit 2, showing is allowed after 0 and 1 recorded shows and refused after the
        // second.
        assertTrue(cache.isTime2AdShowCount("home_insert_ad_code"));
        cache.markInsertAdShown("home_insert_ad_code", "a1");
        assertTrue(cache.isTime2AdShowCount("home_insert_ad_code"));
        cache.markInsertAdShown("home_insert_ad_code", "a2");
        assertFalse(cache.isTime2AdShowCount("home_insert_ad_code"));

        // A seat without a limit shows every time; a forgotten config is gone.
        cache.saveAdControllerInfo("open_normal_kp", config("open_normal_kp", 0));
        cache.markInsertAdShown("open_normal_kp", "a3");
        // One show recorded against limit 0 still allows another.
        assertTrue(cache.isTime2AdShowCount("open_normal_kp"));
        cache.saveAdControllerInfo("open_normal_kp", null);
        // Saving null for a seat removes its config, so the lookup answers null.
        assertNull(cache.getAdControllerInfo("open_normal_kp", true));
    }
}
