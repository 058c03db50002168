/*
 * Carries a document id, file path and success flag for a save result.
 */
package com.dranemex.module.docmanager.bean

data class PDFManageSaveEvent(
    val documentId: Int,
    val filePath: String,
    val isSuccess: Boolean
)
