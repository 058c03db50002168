package com.dranemex.module.docmanager.bean

/**
 * 格式转换响应数据类
 */
data class DocumentOutputData(
    val files: List<TranslatedFile>
)
