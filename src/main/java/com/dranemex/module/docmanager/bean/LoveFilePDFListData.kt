/*
 * Pairs a fileName with a serverFileName; LovePDFCreateTaskRequest carries a list of these as
 * fileList.
 */
package com.dranemex.module.docmanager.bean

data class LoveFilePDFListData(
    val fileName: String,
    val serverFileName: String
)
