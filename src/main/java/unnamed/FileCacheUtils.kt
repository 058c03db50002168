package unnamed

import android.content.Context
import java.io.File

/** The app's cache folders. */
object FileCacheUtils {
    /** cacheDir/image, made if missing. */
    @JvmStatic
    fun imageCacheDir(context: Context): File = File(context.cacheDir, "image").apply { mkdirs() }
}
