/*
 * Finishes a merge by importing the merged PDF into the database and reporting the result through
 * the callback.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.blankj.utilcode.util.ToastUtils
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import unnamed.ConversionCallback

// Imports the merged file into the database and reports the outcome.
internal suspend fun saveMergedFile(
    model: PdfMergeDocumentViewModel,
    fileName: String,
    mergedFilePath: String,
    callback: ConversionCallback
) {
    // onSuccess and the toast run only after the import returns; an exception from the import,
    // onSuccess or the toast is logged and reported through onError instead.
    try {
        model.importPdfDocumentToDatabase(fileName, mergedFilePath)
        callback.onSuccess(mergedFilePath)
        ToastUtils.showShort("PDF合并完成")
    } catch (e: Exception) {
        LogUtils.e("导入数据库失败: ${e.message}")
        callback.onError("保存合并文件失败: ${e.message}")
    }
}
