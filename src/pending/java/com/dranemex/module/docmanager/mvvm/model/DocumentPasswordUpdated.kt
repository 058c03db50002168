package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

/**
 * Callable from any thread; observers receive the document later on the main thread.
 */
internal fun notifyDocumentPasswordUpdated(model: LocalDocumentViewModel, document: Document) {
    LocalDocumentViewModel.getCurrentDocumentMutableOf(model).postValue(document)
}
