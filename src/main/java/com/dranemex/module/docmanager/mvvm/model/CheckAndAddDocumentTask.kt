/*
 * Builds a Document from a local file path, stores it through the view model's repository, and
 * reports through the callback: the stored document with its new id, or null when the insert fails
 * or anything throws.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

private suspend fun LocalDocumentViewModel.checkAndAddDocumentTask(filePath: String, callback: (Document?) -> Unit) {
    try {
        // 创建新文档
        val document = Document().apply {
            originalPdfPath = filePath
            documentType = getFileExtensionType(filePath)
            name = File(filePath).name
            size = File(filePath).length()
            // Records the import time, not the file's own modification time.
            lastModified = System.currentTimeMillis()
            conversionStatus = "COMPLETED"
        }

        // 添加到数据库，返回自增ID
        val insertedId = documentRepository.addDocument(document)

        // The code treats -1 as a failed insert.
        if (insertedId != -1L) {
            document.id = insertedId.toInt()
            callback(document)
        } else {
            LogUtils.e("Failed to add document to database: $filePath")
            callback(null)
        }
    } catch (e: Exception) {
        LogUtils.e("Error processing file: $filePath, error: ${e.message}")
        callback(null)
    }
}
