package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * Task function for importing existing PDF document
 */
fun importPdfDocumentExistingTask(model: DocumentDetailViewModel, existingDocument: Document) {
    // Reuses the stored record's id; no record is added here.
    model.setDocumentId(existingDocument.id)
}
