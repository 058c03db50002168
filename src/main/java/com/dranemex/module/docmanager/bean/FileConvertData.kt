package com.dranemex.module.docmanager.bean

/**
 * 文档格式转换数据结构
 */
data class FileConvertData(
    val fileUrl: String,        // 文件URL
    val fileId: String,         // 文件ID
    val fileVersionId: String,  // 文件版本ID
    val fileReleaseId: String,  // 文件发布ID
    val resultStatus: Int,      // 文件转换状态
    val progress: String,       // 当前任务转换进度
    val errMsg: String,         // 当前任务转换错误提示消息
    val taskId: String = "",    // 任务ID
    val thirdFileId: String = "" // 第三方文件ID
)
