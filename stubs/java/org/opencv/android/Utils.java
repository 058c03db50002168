// Working replacement for OpenCV's Android class org.opencv.android.Utils: copies pixels between a Bitmap and a Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    /** Fills mat with the bitmap's pixels as 8-bit RGBA (CV_8UC4), same size. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        OpenCVLoader.initLocal();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * Writes an 8-bit gray (CV_8UC1), RGB (CV_8UC3) or RGBA (CV_8UC4) mat into a bitmap of the same
     * size.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        OpenCVLoader.initLocal();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int channels = mat.channels();
        if (mat.cols() != w || mat.rows() != h || mat.depth() != CvType.CV_8U
                || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("mat " + mat + " does not fit bitmap " + w + "x" + h);
        }
        Mat src = mat.isContinuous() ? mat : mat.clone();
        byte[] data = new byte[w * h * channels];
        src.get(0, 0, data);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            int p = i * channels;
            int r = data[p] & 0xff;
            int g = channels == 1 ? r : data[p + 1] & 0xff;
            int b = channels == 1 ? r : data[p + 2] & 0xff;
            int a = channels == 4 ? data[p + 3] & 0xff : 0xff;
            argb[i] = a << 24 | r << 16 | g << 8 | b;
        }
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
    }
}
