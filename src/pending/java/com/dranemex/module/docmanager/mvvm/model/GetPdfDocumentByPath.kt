package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

suspend fun MyDocumentViewModel.getPdfDocumentByPath(originalPdfPath: String) {
    try {
            val existingDoc = repository.getPdfDocumentByPath(originalPdfPath)
            singleDocumentLive.postValue(existingDoc)
    } catch (e: Exception) {
        LogUtils.e("Error getting document: ${e.message}")
        // Observers get null on failure, the same as for a missing document.
        singleDocumentLive.postValue(null)
    }
}
