/*
 * Deletes one document inside a DocumentDetailViewModel coroutine. It cancels the conversion task
 * for the document's id, removes the database record, and then either reports success on the main
 * dispatcher or posts an exception to the view model's exception LiveData.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DocumentDetailViewModel.deleteSingleDocumentsByIdCoroutine(document: Document) {
        try {
            // 取消可能正在进行的转换任务
            conversionTaskManager.cancelTask(document.id)

            // 删除数据库中的记录
            val deleted = documentRepository.deleteDocument(document)

            if (deleted) {
                // 主线程处理回调
                withContext(Dispatchers.Main) {
                    callDeleteSingleDocumentsSuccess()
                }
            } else {
                getExceptionLiveData().postValue(Exception("Failed to delete selected documents"))
            }
        } catch (e: Exception) {
            // Any exception, including one from cancelling the task, is logged and posted rather
            // than rethrown.
            LogUtils.e(logTag, "Error in deleteSingleDocumentsByID: ${e.message}")
            getExceptionLiveData().postValue(e)
        }
    }
