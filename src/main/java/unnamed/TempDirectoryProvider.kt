/*
 * Builds, and creates on disk, a temp_image/temp_cutout folder under the external cache directory,
 * or under the internal cache when the external one is null.
 */
package unnamed

import android.content.Context

import java.io.File

object TempDirectoryProvider {
    fun getCutoutDirectory(context: Context): File {
        return resolveTempDirectory(context, "temp_cutout", true)
    }

    private fun resolveTempDirectory(context: Context?, folderName: String?, mkdirs: Boolean): File {
        val cacheDir = context?.externalCacheDir ?: context?.cacheDir
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        // With no cache directory the prefix is empty, so the path starts at the separator; a null
        // folderName leaves only temp_image.
        val path = buildString {
            append(cacheDir?.absolutePath.orEmpty())
            append(File.separator)
            append("temp_image")
            if (folderName != null) {
                append(File.separator)
                append(folderName)
            }
        }
        val directory = File(path)
        if (mkdirs && !directory.exists()) {
            directory.mkdirs()
        }
        return directory
    }
}
