/*
 * Gets notice when a repair task starts, completes or fails.
 */
package unnamed

import com.dranemex.module.picrepair.bean.RepairTaskData

interface RepairTaskListener {
    fun onRepairStarted(task: RepairTaskData)
    fun onRepairCompleted(task: RepairTaskData)
    fun onRepairFailed(task: RepairTaskData)
}
