package com.dranemex.module.docmanager.bean

/**
 * 格式转换请求体数据类
 */
data class DocumentInputData(
    val format: String,
    val filename: String,
    val size: Int,
    val characterCount: Int
)
