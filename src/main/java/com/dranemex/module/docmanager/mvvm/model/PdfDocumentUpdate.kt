/*
 * Refreshes a Document's path, type, size, timestamp and conversion fields from a file on disk,
 * saves it through the view model's repository and posts it to singleDocumentLive. Being suspend,
 * it must be called from a coroutine. Any Exception thrown inside is logged, not rethrown.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

/**
 * 更新单个PDF文档到数据库的方法
 */
internal suspend fun updatePdfDocumentInDatabase(
    model: MyDocumentViewModel,
    documentPath: String,
    isEdit: Boolean,
    document: Document,
    status: String,
    isClick: Boolean
) {
    try {
        val originalFile = File(documentPath)

        val originalPdf_fileExtension = (originalFile.extension).lowercase()
        LogUtils.d("originalPdf_fileExtension--${originalPdf_fileExtension}")
        // The extension is lowercased first, so a.PDF counts as pdf; any extension other than doc,
        // docx or pdf returns before the document is changed, saved or posted.
        val documentType = when (originalPdf_fileExtension) {
            "docx" -> "word"
            "doc" -> "word"
            "pdf" -> "pdf"
            else -> {
                // 不支持的文件类型，不处理
                return
            }
        }
        val conversionType = if (isEdit) "editable" else "non_editable"
        
        LogUtils.d("originalPdfPath--${documentPath}")
        val originalPdf_size = File(documentPath).length().toString()

        LogUtils.d("originalPdf_size--${originalPdf_size}")
        
        // 更新文档信息
        document.originalPdfPath = documentPath
        document.documentType = documentType
        // File.length() returns 0 for a missing file, so such a record is saved with size 0
        // instead of failing.
        document.size = originalFile.length()
        // The timestamp is the current time, not the file's own modification time.
        document.lastModified = System.currentTimeMillis()
        document.conversionType = conversionType
        document.conversionStatus = status
        document.isClicked = isClick
        
        // 更新到数据库
        model.repository.updateDocument(document)
        
        // 更新当前文档信息
        model.singleDocumentLive.postValue(document)
        
    } catch (e: Exception) {
        LogUtils.e("Failed to update document: ${e.message}")
    }
}
