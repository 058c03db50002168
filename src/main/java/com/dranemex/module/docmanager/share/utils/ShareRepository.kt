/*
 * Supplies the share sheet's data and carries out the chosen share for one document URI.
 * buildQuickShareTargets makes a fixed list from the QuickShareType entries. getShareTargets lists
 * the installed activities that accept ACTION_SEND for the file and sorts them with
 * ShareTargetComparator, scoring each from packageScores or else from the per-package counts that
 * recordShare keeps in preferences. shareToTarget sends the save-local entry to saveToLocal and
 * every other package except the MORE entry to an explicit send intent. saveToLocal copies the
 * file into a subfolder chosen through getMimeType and resolveTypeDirectory. Its file work runs on
 * the IO dispatcher, and toasts are posted back on Main.
 */
package com.dranemex.module.docmanager.share.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.R
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ShareTarget

/**
 * The context passed in is kept for the repository's lifetime and used for resources, package
 * queries, starting activities and broadcasts.
 */
class ShareRepository(context: Context) {
    private val appContext = context
    /**
     * A package listed here always gets this score in getShareTargets, whatever its history, so
     * com.tencent.mm ranks at 100 even if it has never been shared to.
     */
    private val packageScores = mapOf(
        "com.tencent.mm" to 100,
        "com.tencent.mobileqq" to 90,
        "com.local.save" to 85,
        "com.feishu" to 80
    )

    private val packageNames = listOf(
        "com.tencent.mm",
        "com.tencent.mobileqq",
        "com.local.save",
        "com.feishu"
    )

    /**
     * Keys are package names and values are how many times recordShare was called for them.
     */
    private val historyPrefs = context.getSharedPreferences("share_history", Context.MODE_PRIVATE)

    companion object {

    }

    // region 文件存储工具方法
    private fun findExistingFile(directory: File, fileName: String, fileSize: Long): File? {
        // 1. 检查原始文件名
        val originalFile = File(directory, fileName)
        // A file is reused only if its name and its byte length both match; the same name with a
        // different size falls through to the numbered check.
        if (originalFile.exists() && originalFile.length() == fileSize) {
            return originalFile
        }

        // 2. 检查带序号的文件
        val baseName = fileName.substringBeforeLast(".")
        val extension = fileName.substringAfterLast(".", "")
        // For "report.pdf" the base is "report" and the extension is "pdf", so this matches
        // report_1.pdf or report_12.pdf but not report_a.pdf; escaping keeps dots in the name
        // literal.
        val pattern = Regex("""${Regex.escape(baseName)}_\d+\.${Regex.escape(extension)}""")

        // listFiles returns null when the path is not a readable directory, and then no file is
        // found.
        return directory.listFiles()?.firstOrNull {
            it.name.matches(pattern) && it.length() == fileSize
        }
    }

    /**
     * Only builds the path Documents/PDFManager/<group>; the folder is created later by
     * saveToLocal.
     */
    private fun resolveTypeDirectory(fileType: String): File {
        val baseDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "PDFManager"
        )

        return File(
            baseDir,
            when {
                // startsWith also accepts a type with parameters appended; for example "image/png"
                // goes to Images, while "application/json" falls to Others.
                fileType.startsWith("application/pdf") -> "PDF"
                fileType == "application/msword" ||
                        fileType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> "Word"
                fileType == "application/vnd.ms-excel" ||
                        fileType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> "Excel"
                fileType == "application/vnd.ms-powerpoint" ||
                        fileType == "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> "PPT"
                fileType.startsWith("image/") -> "Images"
                fileType in listOf("application/zip", "application/x-rar-compressed", "application/x-7z-compressed") -> "Compress"
                fileType in listOf("text/plain", "text/csv", "text/html") -> "Text"
                else -> "Others"
            }
        )
    }

    // 快速分享目标列表
    fun buildQuickShareTargets(): List<ShareTarget> {
        // mapNotNull drops any entry whose icon cannot be loaded, so the result can be shorter
        // than the list of QuickShareType values.
        return QuickShareType.values().mapNotNull { type ->
            when (type) {
                QuickShareType.MORE -> {
                    val moreIcon = appContext.getDrawable(R.drawable.ic_expand_more)
                    moreIcon?.let {
                        ShareTarget(type.packageName, type.className, type.displayName, it)
                    }
                }
                QuickShareType.SAVE_LOCAL -> {
                    val localIcon = appContext.getDrawable(R.drawable.ic_save_local)
                    localIcon?.let {
                        ShareTarget(type.packageName, type.className, type.displayName, it)
                    }
                }
                else -> {
                    // 优先使用自定义图标
                    val customIconRes = when (type.packageName) {
                        "com.tencent.mm" -> R.drawable.ic_wechat_custom
                        "com.tencent.mobileqq" -> R.drawable.ic_qq_custom
                        "com.feishu" -> R.drawable.ic_feishu_custom
                        else -> null
                    }
                    
                    // Only three packages have bundled icons; any other package uses its installed
                    // app icon, and getPackageInfo throws for a package that is not installed, so
                    // that entry is left out.
                    if (customIconRes != null) {
                        // 使用自定义图标
                        appContext.getDrawable(customIconRes)?.let { customIcon ->
                            ShareTarget(type.packageName, type.className, type.displayName, customIcon)
                        }
                    } else {
                        // 回退到系统图标
                        try {
                            val packageManager = appContext.packageManager
                            val appInfo = packageManager.getPackageInfo(type.packageName, 0)
                            val icon = appInfo.applicationInfo!!.loadIcon(packageManager)
                            ShareTarget(type.packageName, type.className, type.displayName, icon)
                        } catch (e: Exception) {
                            // 如果图标加载失败，返回null表示不显示该项
                            null
                        }
                    }
                }
            }
        }
    }

    // 记录分享历史
    fun recordShare(packageName: String) {
        val count  = getShareCount(packageName)
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getShareCount already sees the new count.
        historyPrefs.edit().putInt(packageName, count + 1).apply()
    }

    // 分享到目标
    suspend fun shareToTarget(target: ShareTarget, fileUri: Uri, mimeType: String, activityContext: Context?) {
        // Dispatch looks only at the package name; the MORE entry currently does nothing.
        when (target.packageName) {
            QuickShareType.SAVE_LOCAL.packageName -> saveToLocal(fileUri)
            QuickShareType.MORE.packageName -> {
                // 暂不处理

            }
            else -> {
                try {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        // The explicit component aims the intent at the chosen activity, and the
                        // flag lets that app read the content URI.
                        setClassName(target.packageName, target.className)
                        type = mimeType
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        putExtra(Intent.EXTRA_STREAM, fileUri)
                    }
                    
                    // 启动选择器
                    val chooser = Intent.createChooser(intent, "导出到")
                    
                    // 使用传入的Context启动Activity
                    if (activityContext == null) {
                        // 如果没有Activity上下文，使用仓库持有的上下文
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        appContext.startActivity(chooser)
                    } else {
                        // 使用Activity上下文启动
                        activityContext.startActivity(chooser)
                    }
                } catch (e: Exception) {
                    LogUtils.e("导出失败: ${e.message}")
                    // The error is logged and then rethrown, so the caller sees failures such as
                    // the target activity not being found.
                    throw e // 抛出异常让上层处理
                }
            }
        }
    }

    // 获取历史分享次数
    private fun getShareCount(packageName: String): Int {
        // Packages that were never recorded count as 0.
        return historyPrefs.getInt(packageName, 0)
    }

    private suspend fun saveToLocal(fileUri: Uri) = withContext(Dispatchers.IO) {
        try {
            val contentResolver = appContext.contentResolver
            var displayName = ""
            // If the query returns null, these defaults remain and the fallback name below is
            // used.
            var fileSize = 0L

            // 获取文件元数据
            contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
                val nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.moveToFirst()
                displayName = cursor.getString(nameIdx)
                fileSize = cursor.getLong(sizeIdx)
            }

            // 只保留文件名部分，避免路径分隔符
            displayName = displayName.substringAfterLast('/')

            if (displayName.isEmpty() || displayName == "." || displayName == "..") {
                // The fallback name has no extension, so getMimeType returns
                // application/octet-stream and the file goes to Others.
                displayName = "document_${System.currentTimeMillis()}"
            }

            // 根据文件类型确定目录
            val fileType = getMimeType(File(displayName))
            val targetDir = resolveTypeDirectory(fileType)

            // 创建目录并检查写入权限
            if (!targetDir.exists() && !targetDir.mkdirs()) {
                LogUtils.d("Failed to create directory: ${targetDir.absolutePath}")
                throw IOException("无法创建目标目录")
            }

            if (!targetDir.canWrite()) {
                LogUtils.d("Directory is not writable: ${targetDir.absolutePath}")
                throw IOException("目标目录无写入权限")
            }

            // 查找存在文件
            val existingFile = findExistingFile(targetDir, displayName, fileSize)
            // A same-name or numbered file of equal size counts as already saved: a toast is shown
            // and the function returns without copying.
            if (existingFile != null) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("文件已存在: PDFManager/${targetDir.name}/${existingFile.name}")
                }
                return@withContext
            }

            // 生成唯一文件名
            val baseName = displayName.substringBeforeLast(".")
            val extension = displayName.substringAfterLast(".", "")
            var targetFile = File(targetDir, displayName)
            var counter = 1

            // Numbering starts at 1: if report.pdf exists, the copy is tried as report_1.pdf, then
            // report_2.pdf, and so on.
            while (targetFile.exists()) {
                targetFile = File(targetDir, "${baseName}_${counter}.${extension}")
                counter++
            }

            // 复制文件
            contentResolver.openInputStream(fileUri)?.use { input ->
                FileOutputStream(targetFile).use { output ->
                    input.copyTo(output)
                }
            }

            // 通知媒体库更新
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scanner broadcast asks the media store to index the new file so other apps can
            // see it.
            mediaScanIntent.data = Uri.fromFile(targetFile)
            appContext.sendBroadcast(mediaScanIntent)

            withContext(Dispatchers.Main) {
                ToastUtils.showShort("文件保存成功: PDFManager/${targetDir.name}/${targetFile.name}")
            }

        } catch (e: IOException) {
            // Only IOException is caught here; it gets a toast on Main and is then rethrown, while
            // other exceptions propagate without a toast.
            withContext(Dispatchers.Main) {
                ToastUtils.showShort("文件保存失败")
                LogUtils.d("文件保存失败: ${e.localizedMessage}")
            }
            throw e
        }
    }

    fun getMimeType(file: File): String {
        // The extension is compared in lower case, and an unknown or missing extension gives
        // application/octet-stream. Types such as json, audio or video have no folder of their own
        // in resolveTypeDirectory, so they land in Others.
        return when (file.extension.lowercase()) {
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "json" -> "application/json"
            "xml" -> "application/xml"
            "html", "htm" -> "text/html"
            "rtf" -> "application/rtf"
            "zip" -> "application/zip"
            "rar" -> "application/x-rar-compressed"
            "7z" -> "application/x-7z-compressed"
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mkv" -> "video/x-matroska"
            "3gp" -> "video/3gpp"
            "apk" -> "application/vnd.android.package-archive"
            else -> "application/octet-stream"
        }
    }
    // endregion
    // 分享
    suspend fun getShareTargets(mimeType: String, fileUri: Uri): List<ShareTarget> {
        return withContext(Dispatchers.IO) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, fileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val packageManager = appContext.packageManager
            // Flag value 0 means all activities that match ACTION_SEND with this type are
            // returned, in the package manager's order.
            val resolveList = packageManager.queryIntentActivities(shareIntent, 0)

            // The score comes from packageScores first, otherwise from the share history; for
            // example, an app shared to three times scores 3, while com.feishu always scores 80.
            val allTargets = resolveList.map { resolveInfo ->
                ShareTarget(
                    packageName = resolveInfo.activityInfo.packageName,
                    className = resolveInfo.activityInfo.name,
                    label = resolveInfo.loadLabel(packageManager).toString(),
                    icon = resolveInfo.loadIcon(packageManager),
                    score = packageScores[resolveInfo.activityInfo.packageName]
                        ?: getShareCount(resolveInfo.activityInfo.packageName)
                )
            }.toMutableList()

            // 添加本地保存选项
            if (allTargets.none { it.packageName == "com.local.save" }) {
                // The save-local entry is added only if its icon loads, and it takes score 85 from
                // packageScores.
                ContextCompat.getDrawable(appContext, R.drawable.ic_save_local)?.let { icon ->
                    allTargets.add(
                        ShareTarget(
                            packageName = QuickShareType.SAVE_LOCAL.packageName,
                            className = QuickShareType.SAVE_LOCAL.className,
                            label = QuickShareType.SAVE_LOCAL.displayName,
                            icon = icon,
                            score = packageScores["com.local.save"] ?: 0
                        )
                    )
                }
            }

            // sortedWith is a stable sort, so targets with equal scores keep their query order.
            allTargets.sortedWith(ShareTargetComparator())
        }
    }
}
