// Stand-in for the PDF SDK's geometry helpers (outside code, not in the tree).
package com.bririzo.core.utils;

import android.graphics.PointF;
import android.graphics.RectF;

public class TMathUtils {
    /** dst = src times scale. */
    public static void scaleRectF(RectF src, RectF dst, float scale) {
        dst.set(src.left * scale, src.top * scale, src.right * scale, src.bottom * scale);
    }

    public static void scalePointF(PointF src, PointF dst, float scale) {
        dst.set(src.x * scale, src.y * scale);
    }
}
