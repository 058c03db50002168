package org.opencv.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
    @Test
    public void bitmapToMatAndBackKeepsEveryPixel() {
        assertTrue(OpenCVLoader.initLocal());
        int w = 5;
        int h = 3;
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | (i * 17) << 16 | (255 - i * 9) << 8 | i * 3;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);

        Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        assertEquals(CvType.CV_8UC4, mat.type());
        assertEquals(h, mat.rows());
        double[] rgba = mat.get(0, 1);
        assertArrayEquals(new double[]{17, 246, 3, 255}, rgba, 0);

        Bitmap back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, back);
        int[] got = new int[w * h];
        back.getPixels(got, 0, w, 0, 0, w, h);
        assertArrayEquals(pixels, got);
    }
}
