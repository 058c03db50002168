/*
 * Holds a conversion failure with its document and callback, so that run can later pass them to
 * the view model's error handler.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import unnamed.ConversionCallback

class WpsErrorTask(
    private val viewModel: MyDocumentViewModel,
    private val error: Exception,
    private val document: Document,
    private val callback: ConversionCallback
) {
    suspend fun run() {
        viewModel.handleConversionError(error, document, callback)
    }
}
