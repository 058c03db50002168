package com.dranemex.module.picrepair.bean

/**
 * One repair task as the server reports it: the uploaded photo and its result (a path and a
 * download URL each), the state code (see RepairTaskStatusCodeEnum) and the queue's estimate as
 * "yyyy-MM-dd HH:mm:ss" times.
 */
data class RepairTaskData(
    val id: Long,
    val taskStatus: String?,
    val photoUrl: String,
    val photoStorageUrl: String,
    val resultUrl: String,
    val resultStorageUrl: String,
    val nowTime: String?,
    val estimateResultTime: String?,
    val repairType: String?,
    val isUrgent: Int
)
