/*
 * Lets a fragment pick files through the platform's content picker, either from one named app or
 * from a system chooser, and copies each picked file into a cache subfolder. The caller starts
 * with pickFromApp, which stores the callback in onResult. The same caller must forward its
 * onActivityResult, which turns the returned Intent into URIs and passes them to that callback.
 * Those URIs then go to importFile or copyFiles. importFile resolves a display name, checks its
 * extension against the expected FileType, and copies the content into the cache folder, reporting
 * success or a ProcessFailure.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import unnamed.Logger2

/**
 * 文件选择工具类
 * 提供统一的文件选择、类型验证和复制功能
 */
class FileSelector(private val context: Context) {

    companion object {
        /**
         * Results that carry any other request code are ignored by onActivityResult, so both
         * pickers must launch with this value.
         */
        private const val REQUEST_CODE_PICK_FILE = 1001
    }

    /**
     * 文件类型枚举
     */
    enum class FileType(
        val mimeType: String,
        val extension: String,
        vararg val additionalExtensions: String
    ) {
        PDF("application/pdf", "pdf"),
        WORD("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx", "doc"),
        EXCEL("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx", "xls"),
        PPT("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx", "ppt"),
        TEXT("text/*", "txt"),
        /**
         * Only ".jpg", ".jpeg" and ".png" names are recognised as IMAGE. Other image files give
         * null here, so importing them with IMAGE expected fails as TypeMismatch.
         */
        IMAGE("image/*", "jpg", "jpeg", "png"), // 使用jpg作为默认图片扩展名
        ALL("*/*", "*");

        val allExtensions: List<String>
            get() = listOf(extension) + additionalExtensions.toList()

        companion object {
            // Types are tried in declaration order and matched with contains rather than a suffix
            // test, so the first hit wins. For example, "report.pdf.txt" gives PDF, and
            // "notes.docs" gives WORD because it contains ".doc". A name with no listed extension
            // gives null.
            fun findByFileName(fileName: String): FileType? {
                return values().find { fileType ->
                    val lowerFileName = fileName.lowercase()
                    lowerFileName.contains(".${fileType.extension}") ||
                            fileType.additionalExtensions.any { ext -> lowerFileName.contains(".$ext") }
                }
            }
        }
    }

    /**
     * 选择结果
     */
    sealed interface PickResult {
        data class Success(val uris: List<Uri>) : PickResult
        object Cancelled : PickResult
    }

    /**
     * 导入结果
     */
    sealed interface ImportResult {
        data class Success(
            val file: File,
            val fileName: String,
            val filePath: String,
            val fileSize: Long,
            val fileType: FileType,
            val createTime: Long = System.currentTimeMillis(),
            val updateTime: Long = System.currentTimeMillis()
        ) : ImportResult

        data class Error(val error: ProcessFailure) : ImportResult
    }

    /**
     * 处理失败类型
     */
    sealed interface ProcessFailure {
        object UnknownName : ProcessFailure
        object TypeMismatch : ProcessFailure
        data class ProcessError(val message: String) : ProcessFailure
    }

    /**
     * Shared between pickFromApp, which sets it, and onActivityResult, which reads it. Until a
     * pick is started, results are dropped silently. Each new pick replaces the earlier callback.
     */
    private var onResult: ((PickResult) -> Unit)? = null

    /**
     * 从指定应用选择文件
     * @param fragment 用于启动选择器的Fragment
     * @param packageName 应用包名
     * @param fileType 期望的文件类型
     * @param onResult 结果回调
     */
    fun pickFromApp(
        fragment: Fragment,
        packageName: String,
        fileType: FileType,
        onResult: (PickResult) -> Unit
    ) {
        Logger2.tag("FileSelector").d("尝试打开指定应用的文件选择器: $packageName, 文件类型: ${fileType.name}")

        this.onResult = onResult

        // If the target app is missing, or launching it throws, the same request goes to the
        // system chooser instead.
        if (!isAppInstalled(packageName)) {
            Logger2.tag("FileSelector").w("指定的应用未安装: $packageName")
            openDefaultPicker(fragment, fileType, onResult)
            return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = fileType.mimeType
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            // setPackage limits the intent to activities of that one app, so the launch can fail
            // even when the app is installed. The catch below covers that case.
            setPackage(packageName)
        }

        try {
            fragment.startActivityForResult(intent, REQUEST_CODE_PICK_FILE)
            Logger2.tag("FileSelector").d("成功启动指定应用的文件选择器")
        } catch (e: Exception) {
            Logger2.tag("FileSelector").e(e, "启动指定应用的文件选择器失败")
            openDefaultPicker(fragment, fileType, onResult)
        }
    }

    private fun openDefaultPicker(
        fragment: Fragment,
        fileType: FileType,
        onResult: (PickResult) -> Unit
    ) {
        Logger2.tag("FileSelector").d("打开默认文件选择器")

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = fileType.mimeType
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

        try {
            // The chooser wraps the intent under the same request code, so onActivityResult treats
            // both paths alike. If this launch also fails, the error is only logged and the
            // callback is never invoked.
            val chooser = Intent.createChooser(intent, "选择文件")
            fragment.startActivityForResult(chooser, REQUEST_CODE_PICK_FILE)
            Logger2.tag("FileSelector").d("文件选择器启动成功")
        } catch (e: Exception) {
            Logger2.tag("FileSelector").e(e, "启动文件选择器失败")
        }
    }

    /**
     * 处理选择结果
     * 需要在Activity或Fragment的onActivityResult中调用
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.tag("FileSelector").d("处理文件选择结果 - RequestCode: $requestCode, ResultCode: $resultCode, Data: $data")

        if (requestCode == REQUEST_CODE_PICK_FILE) {
            // RESULT_OK with a null Intent falls through to the last branch and is reported as
            // Cancelled, not as an error.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val uris = mutableListOf<Uri>()

                // When several items are returned, clipData is read and data.data is ignored.
                // Items without a URI are skipped, so a clip of three items with one null URI
                // yields two URIs.
                if (data.clipData != null) {
                    // 多选
                    val clipData = data.clipData!!
                    for (i in 0 until clipData.itemCount) {
                        clipData.getItemAt(i).uri?.let { uris.add(it) }
                    }
                } else {
                    // 单选
                    data.data?.let { uris.add(it) }
                }

                // An empty list, for example one where every clip item had a null URI, is reported
                // as Cancelled rather than as a Success with no URIs.
                if (uris.isNotEmpty()) {
                    Logger2.tag("FileSelector").d("文件选择成功 - URIs: $uris")
                    onResult?.invoke(PickResult.Success(uris))
                } else {
                    Logger2.tag("FileSelector").d("没有选择文件")
                    onResult?.invoke(PickResult.Cancelled)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Logger2.tag("FileSelector").d("用户取消选择文件")
                onResult?.invoke(PickResult.Cancelled)
            } else {
                Logger2.tag("FileSelector").d("文件选择失败 - ResultCode: $resultCode")
                onResult?.invoke(PickResult.Cancelled)
            }
        }
    }

    /**
     * 复制文件到应用私有目录
     * @param uri 源文件URI
     * @param expectedType 期望的文件类型
     */
    fun importFile(uri: Uri, expectedType: FileType): ImportResult {
        return try {
            Logger2.tag("FileSelector").d("开始处理选中的文件 - URI: $uri, 期望类型: ${expectedType.name}")

            // Steps run in a fixed order: name, type check, folder, target path, then copy. A
            // failure at any step returns before any file is written.
            val fileName = resolveFileName(uri)
            Logger2.tag("FileSelector").d("获取到的文件名: $fileName")

            if (fileName == null) {
                Logger2.tag("FileSelector").e("无法获取文件名")
                return ImportResult.Error(ProcessFailure.UnknownName)
            }

            // 检查文件类型
            if (!matchesType(fileName, expectedType)) {
                Logger2.tag("FileSelector").e("文件类型不匹配 - 期望: ${expectedType.name}")
                return ImportResult.Error(ProcessFailure.TypeMismatch)
            }

            // Every accepted type lands in this one folder, whatever its FileType.
            val privateDir = File(context.cacheDir, "pdf_cache").apply {
                if (!exists()) {
                    val result = mkdirs()
                    Logger2.tag("FileSelector").d("创建缓存目录: ${absolutePath}, 结果: $result")
                }
            }

            // File(fileName).name keeps only the last path segment, so "a/b/c.pdf" becomes
            // "c.pdf". An existing file of that name is overwritten by the copy below.
            val targetFile = File(privateDir, File(fileName).name)
            // The trailing separator makes the folder itself fail the test. A name of ".."
            // resolves to the cache folder, not to a file inside it, and is rejected as
            // UnknownName.
            if (!targetFile.canonicalPath.startsWith(privateDir.canonicalPath + File.separator)) {
                Logger2.tag("FileSelector").e("文件名无效: $fileName")
                return ImportResult.Error(ProcessFailure.UnknownName)
            }
            Logger2.tag("FileSelector").d("目标文件路径: ${targetFile.absolutePath}")

            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    targetFile.outputStream().use { output ->
                        input.copyTo(output)
                        output.flush()
                    }
                } ?: run {
                    val errorMsg = "文件复制失败"
                    Logger2.tag("FileSelector").e(errorMsg)
                    return ImportResult.Error(ProcessFailure.ProcessError(errorMsg))
                }

                // fileSize is read after the streams are closed, so it reflects the bytes actually
                // written. createTime and updateTime take their defaults separately and may differ
                // by a millisecond.
                ImportResult.Success(
                    file = targetFile,
                    fileName = fileName,
                    filePath = targetFile.absolutePath,
                    fileSize = targetFile.length(),
                    fileType = expectedType
                )
            } catch (e: IOException) {
                Logger2.tag("FileSelector").e(e, "文件复制过程中发生错误")
                ImportResult.Error(ProcessFailure.ProcessError(e.message ?: "文件复制失败"))
            }

        } catch (e: Exception) {
            Logger2.tag("FileSelector").e(e, "文件处理失败")
            ImportResult.Error(ProcessFailure.ProcessError(e.message ?: "未知错误"))
        }
    }

    /**
     * 批量复制文件
     */
    suspend fun copyFiles(uris: List<Uri>, expectedType: FileType): List<String> {
        // Failed imports are dropped without notice, so the result keeps input order but can be
        // shorter than uris. For example, three URIs with one type mismatch give two paths.
        return buildList {
            for (uri in uris) {
                when (val result = importFile(uri, expectedType)) {
                    is ImportResult.Success -> {
                        add(result.filePath)
                    }
                    is ImportResult.Error -> {
                        // 跳过处理失败的文件
                    }
                }
            }
        }
    }

    private fun resolveFileName(uri: Uri): String? {
        Logger2.tag("FileSelector").d("尝试从URI获取文件名: $uri")

        // Only "content" and "file" schemes give a name. Any other scheme yields null, which
        // importFile reports as UnknownName.
        return when (uri.scheme) {
            "content" -> {
                try {
                    // Only the first row's DISPLAY_NAME is used. A null cursor, an empty cursor, a
                    // missing column or a query exception all give null.
                    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (nameColumn != -1) {
                                val name = cursor.getString(nameColumn)
                                Logger2.tag("FileSelector").d("从content scheme获取到文件名: $name")
                                name
                            } else {
                                Logger2.tag("FileSelector").d("未找到DISPLAY_NAME列")
                                null
                            }
                        } else {
                            Logger2.tag("FileSelector").d("cursor为空或无法移动到第一行")
                            null
                        }
                    }
                } catch (e: Exception) {
                    Logger2.tag("FileSelector").e(e, "获取文件名时发生异常")
                    null
                }
            }
            "file" -> {
                val name = uri.lastPathSegment
                Logger2.tag("FileSelector").d("从file scheme获取到文件名: $name")
                name
            }
            else -> {
                Logger2.tag("FileSelector").d("未知的URI scheme: ${uri.scheme}")
                null
            }
        }
    }

    private fun matchesType(fileName: String, expectedType: FileType): Boolean {
        val detectedType = FileType.findByFileName(fileName)
        // ALL accepts every name, even one without an extension. For any other type,
        // findByFileName must return exactly that type.
        return expectedType == FileType.ALL || detectedType == expectedType
    }

    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        return try {
            // Only NameNotFoundException is caught here. isAppInstalled below catches every
            // exception and asks for no extra flags.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isAppInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            Logger2.tag("FileSelector").d("应用已安装: $packageName")
            true
        } catch (e: Exception) {
            Logger2.tag("FileSelector").d("应用未安装: $packageName")
            false
        }
    }

    /**
     * 请求的应用信息
     */
    fun queryInstalledApps(context: Context): Map<String, Boolean> {
        // Checks four fixed package names and maps each to whether it is installed. It uses the
        // passed context rather than the class's own.
        return hashMapOf(
            "com.tencent.mtt" to isPackageInstalled(context, "com.tencent.mtt"),
            "cn.wps.moffice_eng" to isPackageInstalled(context, "cn.wps.moffice_eng"),
            "com.intsig.camscanner" to isPackageInstalled(context, "com.intsig.camscanner"),
            "com.google.android.apps.nbu.files" to isPackageInstalled(context, "com.google.android.apps.nbu.files")
        )
    }
}
