package unnamed

import android.content.Context

/** How documents made from pictures are laid out. */
object DocumentFormat {
    /** The JPEG quality of the pictures on PDF pages: lower the more pages there are. */
    data class PageLayout(val compressionQuality: Int) {
        companion object {
            @JvmStatic
            fun create(context: Context, pageCount: Int): PageLayout = PageLayout(
                when {
                    pageCount <= 10 -> 90
                    pageCount <= 30 -> 80
                    else -> 70
                }
            )
        }
    }
}
