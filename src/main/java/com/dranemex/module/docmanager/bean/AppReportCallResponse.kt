package com.dranemex.module.docmanager.bean

/**
 * App调用上报返回.
 */
data class AppReportCallResponse(
    /**
     * 错误码，0表示成功.
     */
    val code: Int,

    /**
     * 消息，错误消息.
     */
    val msg: String?,

    /**
     * 上报结果.
     */
    val data: Boolean,
)
