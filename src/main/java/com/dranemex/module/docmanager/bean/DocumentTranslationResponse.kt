/*
 * Wraps a translation reply: integer code, nullable message and a non-null data container.
 */
package com.dranemex.module.docmanager.bean

data class DocumentTranslationResponse(
    val code: Int,
    val msg: String?,
    val data: TranslationDataContainer
)
