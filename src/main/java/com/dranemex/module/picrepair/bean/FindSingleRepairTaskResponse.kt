/*
 * Holds one task with the server's code and message.
 */
package com.dranemex.module.picrepair.bean

data class FindSingleRepairTaskResponse(
    val code: Int,
    val msg: String?,
    val data: RepairTaskData
)
