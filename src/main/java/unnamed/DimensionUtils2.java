package unnamed;

import android.content.res.Resources;

/**
 * 描述  尺寸转换
 */
public final class DimensionUtils2 {

    /**
     * Converts dp to px.
     *
     * @param dp The number of dp to convert to px.
     * @return The number of px in dp.
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds non-negative results. For example, 1.5dp at density
        // 3 gives 5px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
