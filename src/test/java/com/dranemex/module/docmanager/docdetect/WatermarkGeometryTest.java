/*
 * Checks that the view model's watermark step returns a new bitmap of the page's size, leaves the
 * source page white, and puts its ink in one band along a 45-degree line through the centre. Every
 * non-white pixel of the result is measured across that line and along it. The band's width,
 * centring and length are then judged against a text size derived from the page.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.dranemex.module.docmanager.docdetect.filter.model.FilterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The watermark: one line of text across the page's rising diagonal, centred, the page kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkGeometryTest {

    @Test
    public void theTextRunsAlongTheRisingDiagonalThroughTheCentre() {
        Application app = RuntimeEnvironment.getApplication();
        FilterViewModel viewModel = new FilterViewModel(app);
        int w = 800;
        int h = 600;
        Bitmap page = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);

        Bitmap marked = viewModel.addWatermark(page, "FOR BUSINESS USE ONLY");

        assertEquals(w, marked.getWidth());
        assertEquals(h, marked.getHeight());
        assertEquals("the page itself is left as it was", Color.WHITE, page.getPixel(w / 2, h / 2));
        int[] pixels = new int[w * h];
        marked.getPixels(pixels, 0, w, 0, 0, w, h);
        // This is the test's own measure of text size: 8% of the shorter side, here 600 × 0.08 =
        // 48 px. Ink may therefore lie up to 72 px from the line, its ends must be centred within
        // 48 px, and it must span more than 192 px.
        float textSize = Math.min(w, h) * 0.08f;
        int changed = 0;
        int minAlong = Integer.MAX_VALUE;
        int maxAlong = Integer.MIN_VALUE;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] == Color.WHITE) {
                    continue;
                }
                changed++;
                // Distance from the line through the centre that rises at 45 degrees.
                double across = Math.abs((x - w / 2.0) + (y - h / 2.0)) / Math.sqrt(2);
                assertTrue("ink at " + x + "," + y + " is off the diagonal", across < textSize * 1.5);
                // Signed position along the line, positive toward the top right; its smallest and
                // largest values mark the text's two ends.
                int along = (int) (((x - w / 2.0) - (y - h / 2.0)) / Math.sqrt(2));
                minAlong = Math.min(minAlong, along);
                maxAlong = Math.max(maxAlong, along);
            }
        }
        assertTrue("some text is drawn", changed > 100);
        assertTrue("the text is centred", Math.abs(minAlong + maxAlong) < textSize);
        assertTrue("the text spans several letters", maxAlong - minAlong > textSize * 4);
        // Both top corners must stay white. The top-right one, (799, 0), is only about 70 px
        // across the line but some 494 px along it, so this also checks that the text stops short
        // of the corner.
        assertEquals(Color.WHITE, pixels[0]);
        assertEquals(Color.WHITE, pixels[w - 1]);
    }
}
