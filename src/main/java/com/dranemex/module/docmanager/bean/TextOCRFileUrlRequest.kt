/*
 * Request record naming a file by URL, type, page number and language, all passed as strings.
 */
package com.dranemex.module.docmanager.bean

data class TextOCRFileUrlRequest(
    val fileType: String,
    val fileUrl: String,
    val pageNum: String,
    val language: String
)
