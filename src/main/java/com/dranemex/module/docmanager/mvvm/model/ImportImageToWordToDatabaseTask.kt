/*
 * Builds a completed word-type document record for an image file and stores it through the view
 * model's repository, returning the new ID. Each failure, a -1 from the repository or any
 * exception, is logged and becomes -1, so callers check for -1 rather than catching.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

/**
 * Task function for saving enhanced image to database
 * @param originalImagePath 图片路径
 * @param model DocumentDetailViewModel实例
 * @param documentPath 文档路径
 */
suspend fun importImageToWordToDatabaseTask(originalImagePath: String, model: DocumentDetailViewModel, documentPath: String): Long {
    return try {
        val documentFile = File(originalImagePath)
        // File.length() returns 0 for a missing file instead of throwing, so a bad path still
        // yields a record of size 0.
        val fileSize = documentFile.length()

        // Create a new document record for the enhanced image
        val document = Document().apply {
            name = model.callResolveDocumentName("from_convert_pic_to_word", documentPath)
            this.originalImagePath = originalImagePath
            compressedImagePath = ""
            originalPdfPath = documentPath
            hdCroppedImagePath = originalImagePath
            documentType = "word"
            size = fileSize
            lastModified = System.currentTimeMillis()
            conversionStatus = "COMPLETED"
        }

        val documentId = model.documentRepository.addDocument(document)
        // -1 is the failure value; any other ID, including 0, counts as saved.
        if (documentId != -1L) {
            LogUtils.d(model.callGetLogTag(), "NativeDocument saved successfully with ID: $documentId")
            documentId
        } else {
            LogUtils.e(model.callGetLogTag(), "Failed to save document info")
            -1L
        }
    } catch (e: Exception) {
        LogUtils.e(model.callGetLogTag(), "Error saving enhanced image and document info: ${e.message}")
        -1L
    }
}
