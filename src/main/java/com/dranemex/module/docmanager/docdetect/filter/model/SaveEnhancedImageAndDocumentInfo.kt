/*
 * Writes the original bitmap and its filtered version as JPEGs, then stores a document record
 * pointing at both and reports the result through the callback. The filtered bitmap comes from
 * getFilteredBitmap for the given filter type, and a record is built only when that bitmap exists
 * and its file path comes back non-null. Success, each failure branch and any caught exception all
 * report through the callback on the main dispatcher.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.app.Application
import android.graphics.Bitmap
import com.dranemex.module.docmanager.bean.FilterType
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SaveTextCallback

internal suspend fun FilterViewModel.saveEnhancedImageAndDocumentInfo(
    originalBitmap: Bitmap,
    filterType: FilterType,
    pageKey: String,
    callback: SaveTextCallback
) {
    // Exceptions from writing either file or from the repository insert all land in the catch
    // below.
    try {
        // 保存原始图片
        val originalImagePath = ImageExport.saveBitmapAsJpeg(
            originalBitmap,
            getApplication<Application>().applicationContext,
            "mgscan/original",
            "original_image_${System.currentTimeMillis()}.jpg"
        )

        // 保存增强后的图片
        val enhancedImagePath = getFilteredBitmap(filterType)?.let {
            // A null filtered bitmap skips this write and leaves the enhanced path null;
            // millisecond timestamps keep file names from different moments apart.
            ImageExport.saveBitmapAsJpeg(
                it,
                getApplication<Application>().applicationContext,
                "mgscan/enhanced",
                "enhanced_image_${System.currentTimeMillis()}.jpg"
            )
        }

        // 检查增强后的路径是否为null
        enhancedImagePath?.let {
            // The stored size is that of the enhanced file, not the original; a missing file reads
            // as 0.
            val imageSize = File(it).length() // 获取图片文件大小

            // 封装Document模型
            val document = com.dranemex.module.docmanager.database.Document().apply {
                name = formatFileName(pageKey)
                // A null original path is stored as an empty string, and the record is still
                // saved.
                this.originalImagePath = originalImagePath ?: ""
                this.compressedImagePath = ""
                this.hdCroppedImagePath = enhancedImagePath
                this.documentType = "image"
                this.size = imageSize  // 图片文件大小
                this.lastModified = System.currentTimeMillis()  // 最后修改时间
                this.conversionStatus = "COMPLETED"
            }

            // 将Document保存到数据库
            val documentRepository = this.documentRepository
            val documentId = documentRepository.addDocument(document)

            // addDocument signals failure with -1; any other ID counts as success.
            if (documentId != -1L) {
                LogUtils.d(tag, "NativeDocument saved successfully with ID: $documentId")
                // Callbacks are dispatched on Dispatchers.Main, whatever dispatcher this function
                // was called on.
                withContext(Dispatchers.Main) {
                    callback.onSuccess(documentId)
                }
            } else {
                LogUtils.e(tag, "Failed to save document info")
                withContext(Dispatchers.Main) {
                    callback.onError("Failed to save document info")
                }
            }

        } ?: run {
            // 增强后的路径为null，返回错误
            withContext(Dispatchers.Main) {
                callback.onError("Enhanced image path is null")
            }
        }
    } catch (e: Exception) {
        // 捕获异常，返回错误
        LogUtils.e(tag, "Error saving enhanced image and document info: ${e.message}")
        // A null exception message appears in this error text as the word null.
        withContext(Dispatchers.Main) {
            callback.onError("Error saving enhanced image and document info: ${e.message}")
        }
    }
}
