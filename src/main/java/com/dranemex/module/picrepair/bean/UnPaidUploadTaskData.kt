package com.dranemex.module.picrepair.bean

/**
 * A photo uploaded before payment: the local file, its URL on the server and the repair type it
 * was picked for; kept in preferences until a task is created from it.
 */
data class UnPaidUploadTaskData(
    val filePath: String,
    val photoUrl: String,
    val repairType: String
)
