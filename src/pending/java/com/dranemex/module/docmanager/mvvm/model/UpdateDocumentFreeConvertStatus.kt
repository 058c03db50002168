package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

internal suspend fun DocumentDetailViewModel.updateDocumentFreeConvertStatus(
    document: Document,
    isFreeConvert: Boolean
) {
    // Failures are logged and swallowed, so callers cannot tell whether the update was saved.
    try {
        // 更新数据库中的isFreeConvert、lastModified字段
        document.isFreeConvert = isFreeConvert
        // The passed document is changed before saving, so it keeps the new values even if the
        // save throws.
        document.lastModified = System.currentTimeMillis()
        // 调用数据库或存储操作保存更新
        documentRepository.updateDocument(document)
        LogUtils.d("Successfully updated document free convert status: ${document.id}")
    } catch (e: Exception) {
        LogUtils.e("Failed to update document free convert status: ${e.message}")
    }
}
