/*
 * Holds resume rows alongside a total count, a status code and an optional message.
 */
package com.dranemex.module.docmanager.bean

data class ResumeListData(
    val total: Int,
    val rows: List<ResumeData>,
    val code: Int,
    val msg: String?
)
