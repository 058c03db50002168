/*
 * Unpacks a ZIP archive into the directory that getExtractDirFor gives for its base name, unless
 * that directory already has entries, then saves the folder info and returns a listing of the
 * directory. Around the extraction it calls startZipExtraction, reportZipProgress and
 * finishZipExtraction, each on the main dispatcher. Entries are written one at a time by
 * extractEntryFor.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import org.apache.commons.compress.archivers.zip.ZipFile

/**
 * 解压ZIP文件并加载所有内容
 * @param zipPath ZIP文件的路径
 * @return 所有文件和目录的列表
 */
internal suspend fun ZipFileViewerViewModel.extractAndLoadZipContents(
    zipPath: String
): List<ZipFileViewerViewModel.FileItem> {
    val zipFile = File(zipPath)
    val extractDir = getExtractDirFor(zipFile.nameWithoutExtension)

    // 检查目录是否已存在且不为空
    val extractDirExists = extractDir.exists() && extractDir.listFiles()?.isNotEmpty() == true
    // Any non-empty directory counts as already extracted, so the archive is not opened at all.
    if (extractDirExists) {
        LogUtils.d("ZipFileViewer", "Extracted directory already exists and is not empty. Skipping extraction.")
    } else {
        withContext(Dispatchers.Main) {
            startZipExtraction()
        }

        try {
            val startTime = System.currentTimeMillis()
            LogUtils.d("ZipFileViewer", "Starting extraction of $zipPath")
            var lastReportedProgress = 0
            ZipFile(zipFile).use { zip ->
                val entries = Collections.list(zip.entries)
                val total = entries.size
                var processed = 0
                LogUtils.d("ZipFileViewer", "Total entries to extract: $total")
                for (entry in entries) {
                    extractEntryFor(zip, entry, extractDir)
                    processed++
                    val progress = (processed * 100) / total
                    // The percentage is truncated, so with 300 entries the third, fourth and fifth
                    // all give 1 and only the third is reported; an empty archive never reaches
                    // this division.
                    if (progress > lastReportedProgress) {
                        lastReportedProgress = progress
                        withContext(Dispatchers.Main) {
                            reportZipProgress(progress)
                        }
                        LogUtils.d("ZipFileViewer", "Extraction progress: $progress%")
                    }
                }
            }
            val endTime = System.currentTimeMillis()
            LogUtils.d("ZipFileViewer", "Extraction completed in ${endTime - startTime} ms extractDir ${extractDir.absolutePath}")
        } finally {
            // This runs even when opening or extracting throws, and the exception still propagates
            // afterwards.
            withContext(Dispatchers.Main) {
                finishZipExtraction()
            }
        }
    }
    // 保存解压文件夹信息
    saveExtractedFolderInfoFor(extractDir)
    // The listing comes from the directory either way, whether it was just extracted or reused.
    return listDirectoryFor(extractDir.absolutePath)
}
