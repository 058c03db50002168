package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * [MyDocumentViewModel] 的 resumeBigPdfConvertWordTask 内部：
 * 把源 PDF 回写为失败状态。
 */
internal suspend fun MyDocumentViewModel.markPdfConvertFailed(document: Document) {
    // This is the same failure write-back used when the resumed download returns null.
    updatePdfDocumentOf(
        document,
        document.originalPdfPath,
        false,
        "FAILED"
    )
}
