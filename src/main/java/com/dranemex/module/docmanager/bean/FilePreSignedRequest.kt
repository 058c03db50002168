package com.dranemex.module.docmanager.bean

/**
 * 文件预签名 URL 请求结构
 */
data class FilePreSignedRequest(
    val fileType: String,       // 文件类型
    val basePath: String,       // 基础路径
    val filePathRoute: String   // 文件路由
)
