/*
 * Seeds the scan counters in PrefsUtil, calls ScanQuotaChecker.canUseScanFunction with limits
 * parsed from JSON or with null, then reads the counters back to see which one the call spent. A
 * stored use time from an earlier day zeroes AD_USE_COUNT.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The free scan uses: returned scans first, then ad-based uses within the switch's limits. */
@RunWith(RobolectricTestRunner.class)
public class ScanQuotaCheckerTest {
    private PrefsUtil prefs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApplication.init(app);
        // The checker reads these same preferences, so setting them up here before getInstance
        // lets each test seed counters that the checker will see.
        PrefsUtil.init(app, "FrameSPUtils", 0);
        prefs = PrefsUtil.getInstance();
    }

    /**
     * Only the two counts are given. In these tests a zero count blocks nothing, since limits(0,
     * 5) and limits(3, 0) each let a use through.
     */
    private static GeneralatachBeanInfo limits(int daily, int total) {
        return new Gson().fromJson("{\"dailyScanCount\":" + daily + ",\"totalScanCount\":" + total + "}", GeneralatachBeanInfo.class);
    }

    @Test
    public void returnedScansAreSpentFirstEvenWithoutLimits() {
        prefs.putInt(PrefKeys.RETURNED_SCAN_COUNT, 2);
        prefs.putInt(PrefKeys.REMAINING_AD_COUNT, 1);

        assertTrue(ScanQuotaChecker.canUseScanFunction(null));
        // With null limits, one returned scan is spent (2 to 1) and the ad-based count stays at 1.
        assertEquals(1, prefs.getInt(PrefKeys.RETURNED_SCAN_COUNT, -1));
        assertEquals(1, prefs.getInt(PrefKeys.REMAINING_AD_COUNT, -1));
    }

    @Test
    public void adUsesCountUpToTheTotal() {
        prefs.putInt(PrefKeys.AD_USE_COUNT, 2);
        prefs.putInt(PrefKeys.REMAINING_AD_COUNT, 1);

        assertTrue(ScanQuotaChecker.canUseScanFunction(limits(0, 5)));
        assertEquals(3, prefs.getInt(PrefKeys.AD_USE_COUNT, -1));
        assertEquals(0, prefs.getInt(PrefKeys.REMAINING_AD_COUNT, -1));
        // no ad-based use left
        assertFalse(ScanQuotaChecker.canUseScanFunction(limits(0, 5)));
        assertEquals(3, prefs.getInt(PrefKeys.AD_USE_COUNT, -1));
    }

    @Test
    public void totalReachedRefusesEvenWithAdUsesLeft() {
        prefs.putInt(PrefKeys.AD_USE_COUNT, 5);
        prefs.putInt(PrefKeys.REMAINING_AD_COUNT, 3);

        // Five uses already meet the total of 5, so the call is refused. With null limits and no
        // returned scan seeded it is refused too, and the three remaining ad-based uses stay as
        // they were.
        assertFalse(ScanQuotaChecker.canUseScanFunction(limits(0, 5)));
        assertFalse(ScanQuotaChecker.canUseScanFunction(null));
        assertEquals(3, prefs.getInt(PrefKeys.REMAINING_AD_COUNT, -1));
    }

    @Test
    public void aNewDayResetsTheDailyCount() {
        prefs.putInt(PrefKeys.AD_USE_COUNT, 3);
        prefs.putInt(PrefKeys.REMAINING_AD_COUNT, 2);
        // A time two days back under this key makes the checker treat the last use as falling on
        // an earlier day.
        prefs.putLong("key_use_scan_func_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);

        // this call still compares yesterday's count, and resets it for the next
        assertFalse(ScanQuotaChecker.canUseScanFunction(limits(3, 0)));
        // The refused call still zeroed the count, so the next call compares 0 with the daily
        // limit of 3, passes, and counts 1.
        assertEquals(0, prefs.getInt(PrefKeys.AD_USE_COUNT, -1));
        assertTrue(ScanQuotaChecker.canUseScanFunction(limits(3, 0)));
        assertEquals(1, prefs.getInt(PrefKeys.AD_USE_COUNT, -1));
    }
}
