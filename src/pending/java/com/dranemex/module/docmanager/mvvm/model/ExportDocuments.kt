package com.dranemex.module.docmanager.mvvm.model

import android.app.Activity

import com.blankj.utilcode.util.ToastUtils
import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * 导出文档
 */
internal suspend fun LocalDocumentViewModel.exportDocuments(singleDocument: Document? = null, activity: Activity) {
    // This only catches errors thrown before the export coroutine starts. Failures inside
    // handleDocumentExport are caught and reported there.
    try {
        if (singleDocument != null) {
            // 导出单个文档
            handleDocumentExport(activity, listOf(singleDocument))
        } else {
            // 导出所有选中的文档
            getSelectedDocuments { documents ->
                if (documents.isEmpty()) {
                    ToastUtils.v("请选择要导出的文档")
                    // This leaves only the callback, not exportDocuments.
                    return@getSelectedDocuments
                }
                
                handleDocumentExport(activity, documents)
            }
        }
    } catch (e: Exception) {
        LogUtils.e("Export failed: $e")
        ToastUtils.v("导出失败: ${e.message}")
    }
}
