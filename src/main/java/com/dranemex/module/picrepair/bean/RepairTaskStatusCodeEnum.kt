package com.dranemex.module.picrepair.bean

/**
 * The states a repair task moves through, by the code the server sends in taskStatus.
 */
enum class RepairTaskStatusCodeEnum(val code: String) {
    QUEUING("queuing"),
    PROCESSING("processing"),
    COMPLETED("completed"),
    EXAMINE_VIOLATION("examineViolation"),
    ARTIFICIAL_EXAMINE("artificialExamine"),
    EXAMINE_ERROR("examineError"),
    REPAIR_RESULT_ERROR("repairResultError");

    companion object {
        /** The state of a code, or null for an unknown or missing code. */
        @JvmStatic
        fun getEnumForCode(code: String?): RepairTaskStatusCodeEnum? = values().firstOrNull { it.code == code }
    }
}
