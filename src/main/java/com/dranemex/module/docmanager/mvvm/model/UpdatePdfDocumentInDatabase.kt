/*
 * Refreshes a Document's path, type, size, timestamp and conversion fields from a file and saves
 * it through the view model's documentRepository. The type comes from forceDocumentType when
 * given, otherwise from the file extension. An unrecognised extension is logged and the document
 * is left unchanged. Exceptions are logged and not rethrown.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File

internal suspend fun DocumentDetailViewModel.updatePdfDocumentInDatabase(
    documentPath: String,
    forceDocumentType: String?,
    isEdit: Boolean,
    document: Document,
    status: String,
    isClick: Boolean
) {
    try {
        val fileExtension = File(documentPath).extension.lowercase()
        LogUtils.d("originalPdf_fileExtension--$fileExtension")
        // A non-null forceDocumentType skips the extension check, so any extension is accepted.
        // Otherwise "Report.DOCX" lowercases to "docx" and maps to "word".
        val newDocumentType = forceDocumentType ?: when (fileExtension) {
            "doc", "docx" -> "word"
            "xls", "xlsx" -> "excel"
            "ppt", "pptx" -> "ppt"
            "pdf" -> "pdf"
            else -> {
                LogUtils.e("Unsupported file extension: $fileExtension")
                return
            }
        }

        // 根据 isEdit 确定 conversionType
        val conversionType = if (isEdit) "editable" else "non_editable"

        // 更新文档对象
        LogUtils.d("updatePdfDocumentInDatabase originalPdfPath--$documentPath")
        LogUtils.d("updatePdfDocumentInDatabase documentType--$newDocumentType")
        LogUtils.d("updatePdfDocumentInDatabase originalPdf_size--" + File(documentPath).length())
        document.originalPdfPath = documentPath
        document.documentType = newDocumentType
        // File.length returns 0 for a missing file instead of throwing.
        document.size = File(documentPath).length()
        document.lastModified = System.currentTimeMillis()
        document.conversionType = conversionType
        document.conversionStatus = status
        document.isClicked = isClick
        // The caller's object has already been changed at this point, so it keeps the new values
        // even if this save throws.
        documentRepository.updateDocument(document)
    } catch (e: Exception) {
        LogUtils.e("Failed to update document: ${e.message}")
    }
}
