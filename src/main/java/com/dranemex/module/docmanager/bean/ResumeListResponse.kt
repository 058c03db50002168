/*
 * Wraps a nullable ResumeListData payload together with a status code and an optional message.
 */
package com.dranemex.module.docmanager.bean

data class ResumeListResponse(
    val code: Int,
    val msg: String?,
    val data: ResumeListData?
)
