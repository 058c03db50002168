/*
 * Holds a response with an integer code, an optional message and string data.
 */
package com.dranemex.module.docmanager.bean

data class CreateDocTranslationResponse(
    val code: Int,
    val msg: String?,
    val data: String
)
