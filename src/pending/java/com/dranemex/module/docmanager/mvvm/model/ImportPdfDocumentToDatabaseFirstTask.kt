package com.dranemex.module.docmanager.mvvm.model

/**
 * Task function for first PDF document database import
 */
fun importPdfDocumentToDatabaseFirstTask(model: DocumentDetailViewModel, docId: Long) {
    // toInt() keeps only the low 32 bits, so ids above Int.MAX_VALUE change.
    model.setDocumentId(docId.toInt())
}
