/*
 * Reports a cancelled conversion through callback.onError, using a fixed text when the exception
 * carries no message.
 */
package com.dranemex.module.docmanager.mvvm.model

import java.util.concurrent.CancellationException
import unnamed.ConversionCallback

private suspend fun MyDocumentViewModel.reportBigPdfCancel(
    callback: ConversionCallback,
    e: CancellationException
) {
    callback.onError(e.message ?: "Unknown error")
}
