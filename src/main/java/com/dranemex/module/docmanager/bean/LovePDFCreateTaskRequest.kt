/*
 * Bundles server, tool and task strings with a list of LoveFilePDFListData entries.
 */
package com.dranemex.module.docmanager.bean

data class LovePDFCreateTaskRequest(
    val server: String,
    val tool: String,
    val task: String,
    val fileList: List<LoveFilePDFListData>
)
