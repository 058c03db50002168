package com.dranemex.module.docmanager.bean

/**
 * 文件编辑 URL 获取的请求结构
 */
data class FileEditUrlTaskRequest(
    val fileUrl: String,          // 文件的 url
    val fileVersionId: String = "" // 文件版本 id
)
