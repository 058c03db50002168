/*
 * Sets the view model's mutable documents holder to the given list as is, without sorting it
 * again.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

internal fun MyDocumentViewModel.publishSortedDocuments(sortedList: List<Document>) {
    getDocumentsLiveOfMutable().value = sortedList
}
