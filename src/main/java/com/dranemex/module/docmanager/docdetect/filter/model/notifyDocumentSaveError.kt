/*
 * Reports a save failure to the export callback, including the exception message.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

internal fun notifyDocumentSaveError(
    callback: FilterMultipleViewModel.ExportCallback, // 回调
    e: Exception // 异常信息
) {
    callback.onError("Error saving images and document info: ${e.message}")
}
