/*
 * The OCR reply: a status code, the recognised lines and a message.
 */
package com.dranemex.module.docmanager.bean

data class OCRTaskResponse(
    val code: Int,
    val data: OCRResponseData,
    val msg: String
)
