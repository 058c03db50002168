/*
 * Stamps an existing Document with a file's details and saves it through the view model's
 * repository. The type comes from the file extension unless a forced type is given. The document
 * is then posted to _currentDocument. Any exception is logged and not rethrown.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.dranemex.module.docmanager.database.DocumentRepository
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.util.Locale

suspend fun LocalDocumentViewModel.updatePdfDocumentInDatabaseBody(
    documentPath: String,
    forceDocumentType: String?,
    isEdit: Boolean,
    document: Document,
    status: String,
    isClick: Boolean
) {
    try {
        val pdfFile = File(documentPath)
        val fileExtension = pdfFile.extension.lowercase(Locale.ROOT)
        LogUtils.d("originalPdf_fileExtension--$fileExtension")
        // A non-null forced type skips the extension check entirely; otherwise "Report.DOCX"
        // becomes "docx", which maps to "word".
        val documentType = forceDocumentType ?: when (fileExtension) {
            "pdf" -> "pdf"
            "doc", "docx" -> "word"
            "ppt", "pptx" -> "ppt"
            "xls", "xlsx" -> "excel"
            else -> {
                LogUtils.e("Unsupported file extension: $fileExtension")
                // An unknown extension returns before any field is changed, so nothing is saved or
                // posted.
                return
            }
        }
        val conversionType = if (isEdit) "editable" else "non_editable"
        LogUtils.d("originalPdfPath--" + documentPath)
        LogUtils.d("originalPdf_size--" + pdfFile.length())
        // 更新 Document 对象的字段
        document.apply {
            originalPdfPath = documentPath
            this.documentType = documentType
            // File.length() returns 0 for a missing path instead of throwing.
            size = pdfFile.length()
            lastModified = System.currentTimeMillis()
            this.conversionType = conversionType
            this.conversionStatus = status
            this.isClicked = isClick
        }
        // 更新到数据库
        val repository: DocumentRepository = documentRepository
        repository.updateDocument(document)
        // postValue is used because this suspend function may run off the main thread.
        _currentDocument.postValue(document)
    } catch (e: Exception) {
        LogUtils.e("Failed to update document: ${e.message}")
    }
}
