/*
 * Pairs a file name with its URL, both as strings.
 */
package com.dranemex.module.docmanager.bean

data class WxFileData
(
    val fileName: String,
    val fileUrl: String
)
