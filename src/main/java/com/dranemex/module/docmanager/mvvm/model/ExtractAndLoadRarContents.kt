/*
 * Extracts a RAR archive into a directory tied to its base name and returns that directory's
 * listing. All entry names are read first, and each entry path is checked against the target
 * directory before anything is written. Extraction then runs with a progress callback. The view
 * model's start, error and hide-progress hooks are posted on the main dispatcher. Only on success
 * is the folder saved and listed.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.github.awxkee.unrar.RarEntry
import com.github.awxkee.unrar.RarFile
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 解压RAR文件并加载内容
 */
private suspend fun ZipFileViewerViewModel.extractAndLoadRarContentsImpl(rarPath: String): List<ZipFileViewerViewModel.FileItem> {
    LogUtils.d("ZipFileViewer", "开始解压 RAR 文件: $rarPath")
    
    val rarFile = File(rarPath)
    val extractDir = getExtractDirFor(rarFile.nameWithoutExtension)
    
    LogUtils.d("ZipFileViewer", "解压目标目录: ${extractDir.absolutePath}")

    // 如果目录已存在且不为空，跳过解压
    if (extractDir.exists() && extractDir.listFiles()?.isNotEmpty() == true) {
        LogUtils.d("ZipFileViewer", "解压目录已存在且不为空，跳过解压。")
        // A non-empty existing directory counts as already extracted, so it is listed directly,
        // with no start or hide-progress hooks and no saving of folder info.
        return listDirectoryFor(extractDir.absolutePath)
    }

    withContext(Dispatchers.Main) {
        onExtractStarted(this@extractAndLoadRarContentsImpl)
    }

    try {
        LogUtils.d("ZipFileViewer", "创建 RarFile 对象")
        val rarFileObj = RarFile(rarPath)

        // 先获取文件列表
        val entries = mutableListOf<RarEntry>()
        LogUtils.d("ZipFileViewer", "开始获取 RAR 文件条目")
        rarFileObj.getEntries(RarListingCallback()).forEach { entry ->
            entries.add(entry)
            LogUtils.e("ZipFileViewer", "添加条目: ${entry.getName()}")
        }

        // 确认所有条目都位于解压目录之内
        val baseDir = extractDir.canonicalFile
        entries.forEach { entry ->
            val entryName = entry.getName().replace('\\', '/')
            val target = File(baseDir, entryName).canonicalFile
            // Backslashes are normalised and the path made canonical. An entry like ../x resolves
            // above baseDir and fails both tests, and the IOException aborts extraction with an
            // error hook and an empty list.
            if (target != baseDir && !target.path.startsWith(baseDir.path + File.separator)) {
                throw IOException("RAR 条目路径超出解压目录: $entryName")
            }
        }

        val totalItems = entries.size
        LogUtils.d("ZipFileViewer", "RAR 文件共有 $totalItems 个条目")

        // 解压所有文件
        var processedItems = 0
        LogUtils.d("ZipFileViewer", "开始解压 RAR 文件")
        // The callback gets a fresh counter starting at 0 plus the entry total counted above.
        rarFileObj.extract(extractDir.absolutePath, RarProgressCallback(Ref.IntRef(), totalItems, this))
        
        LogUtils.d("ZipFileViewer", "总共解压 $totalItems 个文件")
    } catch (e: Exception) {
        LogUtils.e("ZipFileViewer", "解压 RAR 内容时出错 $e")
        LogUtils.e("ZipFileViewer", "错误详情: ${e.message}")
        LogUtils.e("ZipFileViewer", "错误堆栈: ${e.stackTraceToString()}")
        withContext(Dispatchers.Main) {
            showExtractError(this@extractAndLoadRarContentsImpl)
        }
        return emptyList()
    } finally {
        // This runs after both success and the catch branch, so progress is hidden before the
        // empty-list return too.
        withContext(Dispatchers.Main) {
            hideProgress(this@extractAndLoadRarContentsImpl)
        }
        LogUtils.d("ZipFileViewer", "RAR 解压过程结束")
    }

    // --- 解压结束后的处理 ---
    // 保存解压文件夹信息到数据库
    LogUtils.d("ZipFileViewer", "开始保存解压文件夹信息到数据库")
    // This is reached only when extraction did not throw.
    extractDir.let { saveExtractedFolderInfoFor(it) }
    
    // 加载解压后的目录内容
    LogUtils.d("ZipFileViewer", "开始加载解压后的目录内容")
    val result = listDirectoryFor(extractDir.absolutePath)
    LogUtils.d("ZipFileViewer", "解压完成，共加载 ${result.size} 个文件项")
    return result
}

suspend fun ZipFileViewerViewModel.extractAndLoadRarContents(rarPath: String): List<ZipFileViewerViewModel.FileItem> =
    extractAndLoadRarContentsImpl(rarPath)
