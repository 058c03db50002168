package com.dranemex.module.docmanager.bean

/**
 * 文档加强接口请求
 */
data class DocumentEnhanceUrlRequest(
    val fileUrl: String,
    val timeStamp: Long,
    val comparisonStr: String
)
