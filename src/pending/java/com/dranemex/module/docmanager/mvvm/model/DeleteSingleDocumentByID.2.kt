package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

suspend fun MyDocumentViewModel.deleteSingleDocumentsByID(document: Document) {
    
    try {
        val documentId = document.id
        // The task is removed before the record is deleted, so it is gone even if the delete
        // fails.
        taskManager.removeTask(documentId)
        // 从数据库中删除文档记录
        if (repository.deleteDocument(document)) {
            // Selections are cleared only after a successful delete.
            selectedIdsLive.postValue(mutableSetOf())
            selectedPathsLive.postValue(mutableSetOf())
        } else {
            errorLive.postValue(Exception("Failed to delete selected documents"))
        }
    } catch (e: Exception) {
        LogUtils.e(  TAG, "Error in deleteSingleDocumentsByID: ${e.message}")
        errorLive.postValue(e)
    }
}
