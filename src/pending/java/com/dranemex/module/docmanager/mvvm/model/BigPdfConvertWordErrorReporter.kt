/*
 * Forwards an exception's message to callback.onError, or a fixed text when the message is null.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal suspend fun MyDocumentViewModel.reportBigPdfError(
    callback: ConversionCallback,
    e: Exception
) {
    callback.onError(e.message ?: "Unknown error")
}
