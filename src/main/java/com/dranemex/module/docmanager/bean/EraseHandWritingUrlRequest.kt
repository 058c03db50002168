/*
 * Request value holding a file URL, a Long timestamp and a comparison string.
 */
package com.dranemex.module.docmanager.bean

data class EraseHandWritingUrlRequest(
    val fileUrl: String,
    val timeStamp: Long,
    val comparisonStr: String
)
