/*
 * Sends an exception's message, or a fixed fallback text, to the conversion callback's onError.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

private suspend fun MyDocumentViewModel.reportBigPdfException(
    callback: ConversionCallback,
    e: Exception
) {
    callback.onError(e.message ?: "Unknown error")
}
