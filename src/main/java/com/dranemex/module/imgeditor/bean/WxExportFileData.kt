/*
 * Pairs a page key with the list of file entries exported for it.
 */
package com.dranemex.module.imgeditor.bean

data class WxExportFileData(
    val pageKey: String,
    val fileData: List<WxFileData>
)
