package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * postValue may be called from any thread; several posts before the main thread runs deliver only
 * the latest document.
 */
internal fun MyDocumentViewModel.postUpdatedDocument(document: Document) {
    singleDocumentMutable.postValue(document)
}
