/*
 * Sets the model's document id LiveData to null only when it currently holds the given id.
 */
package com.dranemex.module.docmanager.mvvm.model

private fun clearDocumentIdIfMatches(model: DocumentDetailViewModel, documentId: Int) {
    if (model.documentIdLiveData.value == documentId) {
        model.documentIdLiveData.value = null
    }
}
