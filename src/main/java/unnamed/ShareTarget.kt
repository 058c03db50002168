package unnamed

import android.graphics.drawable.Drawable

/** An app (or the save-locally entry) that a file can be shared to, ranked by score. */
data class ShareTarget(
    val packageName: String,
    val className: String,
    val label: String,
    val icon: Drawable,
    val score: Int = 0
) {
    val id: String get() = packageName
}
