/*
 * Paged request for the resume content of one resume type, where pageNum and pageSize select the
 * page; it extends HttpCommentBean.
 */
package com.dranemex.module.docmanager.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

data class ResumeContentRequest(
    val resumeTypeId: String,
    val pageNum: Int,
    val pageSize: Int,
) : HttpCommentBean()
