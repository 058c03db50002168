package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * [MyDocumentViewModel] 的 resumeBigPdfConvertWordTask 内部：
 * 下载成功时把文档标记为完成，否则把源文件标记为失败。
 */
internal suspend fun MyDocumentViewModel.resumeBigPdfConvertWordTaskFile(
    filePath: String?,
    document: Document
) {
    // A null path means the download failed, so the document falls back to its original PDF path.
    if (filePath != null) {
        updatePdfDocumentOf(document, filePath, true, "COMPLETED", false)
        return
    }
    updatePdfDocumentOf(
        document,
        document.originalPdfPath,
        false,
        "FAILED"
    )
}
