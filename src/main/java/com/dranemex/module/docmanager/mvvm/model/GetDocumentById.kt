/*
 * Loads one document by id into _currentDocument by observing the repository's LiveData, then
 * detaching after the first emission.
 */
package com.dranemex.module.docmanager.mvvm.model

import androidx.lifecycle.Observer

import com.dranemex.module.docmanager.database.Document

/**
 * 根据ID获取单个文档
 */
internal suspend fun LocalDocumentViewModel.getDocumentById(documentId: Int) {
    // 通过observe方式获取文档，因为getDocumentById方法返回LiveData而不是在回调中提供结果
    val documentLiveData = documentRepository.getDocumentById(documentId)
    documentLiveData.observeForever(object : Observer<Document?> {
        override fun onChanged(document: Document?) {
            // Removing first makes this a one-shot read, so later database changes don't update
            // _currentDocument.
            documentLiveData.removeObserver(this)
            _currentDocument.postValue(document)
        }
    })
}
