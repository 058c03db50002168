/*
 * Adapts big-file merge failure handling to an (Exception) -> Unit lambda, binding the scope,
 * model, document and callback when it is constructed.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConversionCallback

internal class BigFileMergeErrorHandler(
    private val scope: CoroutineScope,
    private val model: PdfMergeDocumentViewModel,
    private val initialDocument: Document,
    private val callback: ConversionCallback
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        LogUtils.e("文档合并失败: ${error.message}")
        // The message is logged at once, but the failure handling runs later in a coroutine, so
        // invoke returns without waiting for it.
        scope.launch {
            handleBigFileMergeFailure(model, initialDocument, callback, error)
        }
    }
}
