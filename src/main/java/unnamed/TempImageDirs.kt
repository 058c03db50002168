/*
 * Builds a temp_image folder under the app's external cache, or the internal cache when there is
 * none, with an optional subfolder, creating directories on request. getCutoutDir always creates
 * and returns temp_image/temp_cutout.
 */
package unnamed

import android.content.Context
import java.io.File

object TempImageDirs {

    private fun getOrCreateDir(
        context: Context?,
        folderName: String?,
        mkdirs: Boolean
    ): File {
        val baseDir = context?.externalCacheDir ?: context?.cacheDir
        if (baseDir != null && !baseDir.exists()) {
            baseDir.mkdirs()
        }

        val fullPath = buildString {
            // With a null context baseDir is null, and the path starts at the separator, such as
            // "/temp_image/temp_cutout".
            append(baseDir?.absolutePath ?: "")
            append(File.separator)
            append("temp_image")
            if (folderName != null) {
                append(File.separator)
                append(folderName)
            }
        }

        val dir = File(fullPath)
        if (mkdirs && !dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }

    fun getCutoutDir(context: Context): File = getOrCreateDir(context, "temp_cutout", true)
}
