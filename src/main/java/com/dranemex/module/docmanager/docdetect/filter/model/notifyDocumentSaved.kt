/*
 * Passes the saved document's id to the export callback's onExported.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

internal fun notifyDocumentSaved(
    callback: FilterMultipleViewModel.ExportCallback, // 回调
    docId: Long // 文档ID
) {
    callback.onExported(docId)
}
