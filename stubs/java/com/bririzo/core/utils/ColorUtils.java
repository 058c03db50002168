// Stand-in for the PDF SDK's colour helper (outside code, not in the tree).
package com.bririzo.core.utils;

import android.graphics.Color;

public class ColorUtils {
    public static int parseColor(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }
}
