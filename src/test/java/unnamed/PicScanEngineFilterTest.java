/*
 * Calls PicScanEngine.passes with pictures that differ only in age and byte size, measured against
 * the fixed clock NOW, and asserts which of them each time code, size code and HD flag keeps.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The result page's filters: time (1 all .. 5 older than three years), size (500 KB bound) and HD only. */
public class PicScanEngineFilterTest {
    /**
     * 10,000 days in milliseconds, far enough past zero that NOW minus four YEARs is still a
     * positive time.
     */
    private static final long NOW = 10_000L * 24 * 60 * 60 * 1000;
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;

    /**
     * Every item gets the same other arguments, and its time is NOW minus ageMillis, so an age of
     * 0 means taken at NOW.
     */
    private static PicDetailItem item(long ageMillis, long size) {
        return new PicDetailItem("/p.jpg", null, size, NOW - ageMillis, false);
    }

    @Test
    public void timeFilterKeepsThePicturesOfItsSpan() {
        PicDetailItem month = item(YEAR / 12, 1000);
        PicDetailItem eighteenMonths = item(YEAR * 3 / 2, 1000);
        PicDetailItem fourYears = item(4 * YEAR, 1000);
        assertTrue(PicScanEngine.passes(fourYears, 1, 1, false, NOW));
        assertTrue(PicScanEngine.passes(month, 2, 1, false, NOW));
        assertFalse(PicScanEngine.passes(eighteenMonths, 2, 1, false, NOW));
        assertTrue(PicScanEngine.passes(eighteenMonths, 3, 1, false, NOW));
        assertFalse(PicScanEngine.passes(fourYears, 4, 1, false, NOW));
        assertTrue(PicScanEngine.passes(fourYears, 5, 1, false, NOW));
        assertFalse(PicScanEngine.passes(month, 5, 1, false, NOW));
    }

    @Test
    public void sizeAndHdFiltersSplitAt500Kb() {
        // The two sizes sit on either side of 500 * 1024 = 512,000 bytes, so these asserts place
        // an item of exactly 512,000 bytes in the HD set and one byte less in the small set.
        PicDetailItem small = item(0, 500 * 1024 - 1);
        PicDetailItem hd = item(0, 500 * 1024);
        assertTrue(PicScanEngine.passes(small, 1, 2, false, NOW));
        assertFalse(PicScanEngine.passes(hd, 1, 2, false, NOW));
        assertTrue(PicScanEngine.passes(hd, 1, 3, false, NOW));
        assertFalse(PicScanEngine.passes(small, 1, 3, false, NOW));
        assertFalse(PicScanEngine.passes(small, 1, 1, true, NOW));
        assertTrue(PicScanEngine.passes(hd, 1, 1, true, NOW));
    }
}
