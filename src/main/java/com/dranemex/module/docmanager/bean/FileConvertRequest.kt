package com.dranemex.module.docmanager.bean

/**
 * 文档格式转换请求
 */
data class FileConvertRequest @JvmOverloads constructor(
    val fileUrlList: List<String>? = null,       // 文件的 url 集合
    val fileUrl: String? = null,                 // 文件的 url
    val fileName: String? = null,                // 文件名
    val fileId: String? = null,                  // 文件 id
    val timeout: String? = null,                 // 任务超时时间
    val password: String? = null,                // 文件密码
    val convertToFileType: String? = null,       // 转换成的文件类型
    val sourceFileType: String? = null,          // 源文件类型
    val targetFileType: String? = null,          // 目标文件类型
    val fileList: String? = null,                // 合并文件列表（JSON）
    val fileReleaseId: String? = null,           // 查询任务的发布 id
    val from: String? = null,                    // 请求来源
    val targetType: String? = null,              // 输出文件类型
    val fileServerName: String? = null,          // 已上传文件的地址
    val sourceFileUrl: List<String>? = null      // 合并的源文件地址
)
