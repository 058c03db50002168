package com.dranemex.module.picrepair.bean

/** One page of tasks. */
data class FindRepairTaskResponse(
    val code: Int,
    val msg: String?,
    val total: Int,
    val rows: List<RepairTaskData>
)
