/*
 * Response envelope pairing a status code and message with non-null rendering result data.
 */
package com.dranemex.module.docmanager.bean

data class RenderingTaskResponse(
    val code: Int,
    val data: RenderingResponseData,
    val msg: String
)
