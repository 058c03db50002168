/*
 * Request record carrying parentId and typeFlag as strings, built on the HttpCommentBean base
 * class.
 */
package com.dranemex.module.docmanager.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

data class ResumeTabRequest(
    val parentId: String,
    val typeFlag: String
) : HttpCommentBean()
