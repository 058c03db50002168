package com.dranemex.module.docmanager.bean

/**
 * 文档格式转换响应
 */
data class FileConvertResponse(
    val code: Int,                  // 接口返回码
    val msg: String?,               // 接口响应信息
    val data: FileConvertData       // 转换数据内容
)
