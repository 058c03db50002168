package com.dranemex.module.docmanager.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

/**
 * App调用上报入参.
 */
data class AppReportCallRequest(
    /**
     * 请求ID，必填.
     */
    val requestId: String,
    /**
     * 页面功能点，必填.
     */
    val pageFunction: String,
    /**
     * 文件类型，必填.
     */
    val fileType: String,
    /**
     * 数量.
     */
    val amount: Int,
    /**
     * 调用阶段，必填.
     */
    val callStage: String,
    /**
     * 调用结果，0：成功/1：失败/2：取消.
     */
    val callStatus: Int,
    /**
     * 失败消息，调用结果不是0时必填
     */
    val failMsg: String,
    /**
     * 调用耗时，单位：毫秒.
     */
    val timeCost: Long,
    /**
     * 文件大小，单位：Byte.
     */
    val fileSize: Long,
) : HttpCommentBean()
