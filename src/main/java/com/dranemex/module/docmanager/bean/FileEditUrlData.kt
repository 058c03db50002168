package com.dranemex.module.docmanager.bean

/**
 * 文件编辑 URL 数据结构
 */
data class FileEditUrlData(
    val fileUrl: String,        // 文件的 url
    val fileId: String,         // 文件 id
    val fileVersionId: String   // 文件 Version id
)
