package com.dranemex.module.picrepair.bean

/** Moves a queued task forward by accelerateTime minutes. */
data class AccelerateRequest(
    val accelerateTime: Int,
    val repairTaskId: Long
)
