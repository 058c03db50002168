/*
 * Clears documentId by setting its value directly instead of posting it.
 */
package com.dranemex.module.docmanager.mvvm.model

internal fun PdfMergeDocumentViewModel.clearDocumentIdLive() {
    documentId.value = null
}
