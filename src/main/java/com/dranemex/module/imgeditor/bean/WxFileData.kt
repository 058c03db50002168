/*
 * Holds one exported file's name together with the URL where it can be reached.
 */
package com.dranemex.module.imgeditor.bean

data class WxFileData(
    val fileName: String,
    val fileUrl: String,
)
