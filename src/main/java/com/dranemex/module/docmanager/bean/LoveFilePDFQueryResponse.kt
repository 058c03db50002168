/*
 * Wraps LoveFilePDFQueryData with an integer code and a nullable msg, the same shape as
 * LoveFilePDFConvertResponse.
 */
package com.dranemex.module.docmanager.bean

data class LoveFilePDFQueryResponse(
    val code: Int,
    val msg: String?,
    val data: LoveFilePDFQueryData
)
