/*
 * Tests CornerDetector on real bitmaps drawn with native graphics. It sorts shuffled corners into
 * a fixed order and tells convex outlines from crossed ones. It finds a white quadrilateral on a
 * dark background to within 12 pixels and answers null for a uniform picture.
 * BitmapConverter.isValidPoints accepts the sorted four and rejects null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The crop corners: found on a photographed page and always ordered TL, TR, BR, BL. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CornerDetectorTest {

    @Test
    public void cornersComeOrderedTopLeftTopRightBottomRightBottomLeft() {
        // A slightly skewed quadrilateral, like a photographed page, passed to sortCorners out of
        // order.
        Point tl = new Point(40, 50);
        Point tr = new Point(560, 30);
        Point br = new Point(590, 760);
        Point bl = new Point(20, 730);
        Point[] sorted = CornerDetector.sortCorners(new Point[]{br, tl, bl, tr});
        assertArrayEquals(new Point[]{tl, tr, br, bl}, sorted);
        assertTrue(CornerDetector.isConvex(sorted));
        // Crossed (bow-tie) order is no outline.
        assertTrue(!CornerDetector.isConvex(new Point[]{tl, br, tr, bl}));
        assertTrue(BitmapConverter.isValidPoints(sorted));
    }

    @Test
    public void theDocumentsCornersAreFoundOnAPhoto() {
        // A 600×800 dark background with the page filled white, so there is strong contrast at its
        // edges; anti-aliasing softens the border.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(70, 60, 50));
        Path page = new Path();
        page.moveTo(110, 90);
        page.lineTo(500, 130);
        page.lineTo(470, 700);
        page.lineTo(90, 660);
        page.close();
        Paint white = new Paint(Paint.ANTI_ALIAS_FLAG);
        white.setColor(Color.WHITE);
        canvas.drawPath(page, white);

        Point[] corners = CornerDetector.detectCorners(null, photo);

        assertNotNull(corners);
        // Listed in the order the path was drawn (TL, TR, BR, BL), so the detector's answer must
        // also come sorted.
        int[][] expected = {{110, 90}, {500, 130}, {470, 700}, {90, 660}};
        for (int i = 0; i < 4; i++) {
            // The 12-pixel tolerance absorbs edge blur; for corner 0, any x from 98 to 122 passes.
            assertEquals("x of corner " + i, expected[i][0], corners[i].x, 12);
            assertEquals("y of corner " + i, expected[i][1], corners[i].y, 12);
        }
    }

    @Test
    public void aPlainPictureHasNoCorners() {
        Bitmap plain = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.GRAY);
        // A uniform grey picture has no edges to find, so detection answers null.
        assertNull(CornerDetector.detectCorners(null, plain));
        assertTrue(!BitmapConverter.isValidPoints(null));
    }
}
