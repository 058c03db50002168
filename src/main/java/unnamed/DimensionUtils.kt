/*
 * Converts dp to pixels with the context's display metrics; toInt drops any fraction, so 10.5 px
 * gives 10.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    fun dpToPx(context: Context, dpVal: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpVal, 
            context.resources.displayMetrics
        ).toInt()
    }
}
