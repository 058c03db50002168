package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/** Whether the document is still stored in the database. */
internal fun MyDocumentViewModel.documentExists(document: Document): Boolean {
    // Matched by id alone; other fields of the passed document are ignored.
    return repository.getDocumentByIdSync(document.id) != null
}
