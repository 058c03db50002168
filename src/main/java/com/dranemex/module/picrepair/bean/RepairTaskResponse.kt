package com.dranemex.module.picrepair.bean

/** The answer of consumeRepairTask: the task created. */
data class RepairTaskResponse(
    val code: Int,
    val msg: String?,
    val data: RepairTaskData
)
