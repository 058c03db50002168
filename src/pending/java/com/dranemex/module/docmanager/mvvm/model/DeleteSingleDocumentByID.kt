package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * Performs the business operation for delete doc by id.
 *
 * @param document 文档对象
 * @param model 本地文档视图模型
 */
suspend fun deleteSingleDocumentsByID(
    document: Document,
    model: LocalDocumentViewModel
) {
    // The task is keyed by document id and cancelled before deletion; any exception is only
    // logged, so callers never see failure.
    try {
        val taskId = document.id
        
        // 如果该文档有正在进行的任务，尝试取消
        model.taskManager.cancelTask(taskId)
        
        // 删除数据库中的文档
        model.documentRepository.deleteDocument(document)
    } catch (e: Exception) {
        LogUtils.e(model.logTag, "Error in deleteSingleDocumentsByID: ${e.message}")
    }
}
