/*
 * Asks the model to load the given document; a null document makes run do nothing.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

internal class LoadDocumentAction(
    private val document: Document?,
    private val model: PDFSplitViewModel
) {

    suspend fun run() {
        document?.let { model.loadDocument(it) }
    }

}
