package com.dranemex.module.picrepair.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

/**
 * One page of the user's tasks; repairTaskStatus picks a tab's states (1 in progress, 2 completed,
 * 3 exception), null all of them.
 */
data class FindRepairTaskRequest(
    val page: Int,
    val pageSize: Int,
    val repairTaskStatus: Int? = null,
    val taskId: Long? = null
) : HttpCommentBean()
