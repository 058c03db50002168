package com.dranemex.module.docmanager.mvvm.model

internal suspend fun reportPdfConvertError(
    callback: DocumentDetailViewModel.ConversionCallback,
    e: Exception
) {
    // A null message is reported as "Unknown error", the same text PdfConvertErrorHandler sends.
    callback.onError(e.message ?: "Unknown error")
}
