/*
 * Associates a pageKey string with a list of WxFileData entries.
 */
package com.dranemex.module.docmanager.bean

data class WxExportFileData
(
    val pageKey: String,
    val fileData: List<WxFileData>,
)
