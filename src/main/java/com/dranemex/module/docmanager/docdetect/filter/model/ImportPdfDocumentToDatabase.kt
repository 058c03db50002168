/*
 * Saves the original bitmap as a timestamped JPEG under mgscan/original, then builds a Document
 * record that points at that image and at an existing PDF, and stores it through
 * documentRepository. A -1 id from the repository and any exception both end as -1, so callers
 * cannot tell which step failed.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import android.app.Application
import android.graphics.Bitmap
import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.util.ImageExport
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

/**
 * 保存原图并将PDF文档信息存入数据库
 *
 * @param originalImageBitmap 原图bitmap
 * @param documentPath PDF文档路径
 * @param databaseFileName 文档名称
 * @param documentType 文档类型
 * @return 文档ID，失败时返回-1
 */
internal suspend fun FilterMultipleViewModel.importPdfDocumentToDatabase(
    originalImageBitmap: Bitmap, 
    documentPath: String, 
    databaseFileName: String,
    documentType: String
): Long {
    return try {
        // 获取应用上下文
        val context = getApplication<Application>().applicationContext
        // 使用ImageExport保存原图
        val exportedOriginalImagePath = ImageExport.instance.saveBitmapAsJpeg(
            originalImageBitmap,
            context,
            "mgscan/original",
            "original_image_${System.currentTimeMillis()}.jpg"
        )
        // File.length returns 0 when the path does not exist, so a missing PDF is stored with size
        // 0 rather than failing.
        val size = File(documentPath).length()
        val document = Document().apply {
            LogUtils.e("databaseFileName----$databaseFileName")
            name = databaseFileName
            originalImagePath = exportedOriginalImagePath
            compressedImagePath = ""
            originalPdfPath = documentPath
            // The HD cropped path reuses the saved original JPEG, and the compressed path is left
            // empty.
            hdCroppedImagePath = exportedOriginalImagePath
            this.documentType = documentType
            this.size = size
            lastModified = System.currentTimeMillis()
            conversionStatus = "COMPLETED"
        }
        
        // 使用DocumentRepository添加文档到数据库
        val documentId = documentRepository.addDocument(document)
        
        // -1 is the repository's failure value; it is logged and returned unchanged.
        if (documentId != -1L) {
            LogUtils.d(logTag, "NativeDocument saved successfully with ID: $documentId")
            documentId
        } else {
            LogUtils.e(logTag, "Failed to save document info")
            -1L
        }
        
    } catch (e: Exception) {
        // Exceptions from the JPEG save or the insert are logged here and not rethrown.
        LogUtils.e(logTag, "Error saving enhanced image and document info: ${e.message}")
        -1L
    }
}
