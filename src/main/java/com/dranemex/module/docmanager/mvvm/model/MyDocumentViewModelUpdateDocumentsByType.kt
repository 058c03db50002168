/*
 * Narrows the cached document list to the type chosen by a numeric code and hands the result to
 * the view model's mutable holder on the main dispatcher.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Codes 1-6 pick a type; 1 and any unknown code keep the full list.
 */
internal suspend fun MyDocumentViewModel.updateDocumentsByType(selectedType: Int) {
    val allDocuments = documentsCache
    
    // 根据选定的类型过滤文档
    val filteredDocuments = when (selectedType) {
        1 -> allDocuments // 不根据类型过滤
        2 -> allDocuments.filter { it.documentType == "pdf" }
        3 -> allDocuments.filter { it.documentType == "word" }
        // Code 4 matches both single and multi-image documents.
        4 -> allDocuments.filter { it.documentType == "image" || it.documentType == "multi_image" }
        5 -> allDocuments.filter { it.documentType == "excel" }
        6 -> allDocuments.filter { it.documentType == "ppt" }
        else -> allDocuments
    }
    
    // Only publishing switches to Dispatchers.Main, so the filtering itself runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        getDocumentsLiveOfMutable().setValue(filteredDocuments)
    }
}
