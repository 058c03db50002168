/*
 * Carries a photo URL and a repair type string, and extends HttpCommentBean so it also gets that
 * base class's members.
 */
package com.dranemex.module.picrepair.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

data class NewRepairTaskRequest(
    val photoUrl: String,
    val repairType: String,
) : HttpCommentBean()
