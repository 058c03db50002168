/*
 * Wraps LoveFilePDFConvertData with an integer code and a msg that may be null.
 */
package com.dranemex.module.docmanager.bean

data class LoveFilePDFConvertResponse(
    val code: Int,
    val msg: String?,
    val data: LoveFilePDFConvertData
)
