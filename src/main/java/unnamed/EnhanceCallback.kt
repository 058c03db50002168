package unnamed

import android.graphics.Bitmap

/** The outcome of enhancing a page: the enhanced picture, or why it failed. */
interface EnhanceCallback {
    fun onSuccess(bitmap: Bitmap)
    fun onError(exception: Exception)
}
