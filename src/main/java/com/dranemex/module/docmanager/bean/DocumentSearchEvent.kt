/*
 * Pairs a document with its useDocumentType value as one event object.
 */
package com.dranemex.module.docmanager.bean

import com.dranemex.module.docmanager.database.Document

data class DocumentSearchEvent(
    val document: Document,
    val useDocumentType: Int
)
