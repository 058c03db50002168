package com.dranemex.module.docmanager.bean

/**
 * 文件编辑 URL 获取的响应结构
 */
data class FileEditUrlResponse(
    val code: Int,                // 接口返回码
    val msg: String?,             // 接口响应信息
    val data: FileEditUrlData     // 文件编辑 URL 数据
)
