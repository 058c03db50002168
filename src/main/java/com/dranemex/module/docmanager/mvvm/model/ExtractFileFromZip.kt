/*
 * Copies a single ZIP entry into a flat cache folder and returns the copy's absolute path. It
 * returns null when the entry is missing or when any exception is thrown along the way.
 */
package com.dranemex.module.docmanager.mvvm.model

import android.app.Application
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import org.apache.commons.compress.archivers.zip.ZipFile

/**
 * 从ZIP中解压单个文件
 * @param zipPath ZIP文件的路径
 * @param filePath ZIP文件内部的路径
 * @return 返回解压后的文件路径
 */
private suspend fun ZipFileViewerViewModel.extractFileFromZip(
    zipPath: String,
    filePath: String
): String? {
    try {

        val zipFile = File(zipPath)
        // For example, a zipPath of "/d/a.zip" and a filePath of "/d/a.zip/docs/x.pdf" give
        // "docs/x.pdf"; if zipPath does not occur, the whole filePath is trimmed and used.
        val entryName = filePath.substringAfter(zipPath).trim('/')

        val extractCacheDir = File(getApplication<Application>().cacheDir, "temp_zip_extracts")
        if (!extractCacheDir.exists()) {
            extractCacheDir.mkdirs()
        }

        // Only the last name segment is kept, so same-named entries from different folders map to
        // one output file.
        val outputFile = File(extractCacheDir, File(entryName).name)

        ZipFile(zipFile).use { zip ->
            val entry = zip.getEntry(entryName) ?: return null
            zip.getInputStream(entry).use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output)
                }
            }
        }

        return outputFile.absolutePath
    } catch (e: Exception) {
        LogUtils.e("ZipFileViewer", "Error extracting file from ZIP: ${e.message}")
        return null
    }
}
