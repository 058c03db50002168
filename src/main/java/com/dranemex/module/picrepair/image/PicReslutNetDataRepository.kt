/*
 * Exposes repair-task queries from the MGComfyUIClient singleton as cold Flows, and is itself a
 * lazily created process-wide singleton. Each flow calls findRepairTask when it is collected. It
 * emits the rows of a Success once and rethrows the exception of an Error into the collector. The
 * paged variant builds its own request and emits nothing for an empty page, so its collector
 * completes without receiving a value.
 */
package com.dranemex.module.picrepair.image

import com.dranemex.module.picrepair.api.MGComfyUIClient
import com.dranemex.module.picrepair.bean.FindRepairTaskRequest
import com.dranemex.module.picrepair.bean.RepairTaskData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PicReslutNetDataRepository private constructor() {

    private val mgComfyUIClient = MGComfyUIClient.getInstance()

    /**
     * 获取所有修复任务列表
     */
    fun findAllRepairTasks(request: FindRepairTaskRequest): Flow<List<RepairTaskData>> = flow {
        // Collecting the flow twice sends the request twice, because nothing is cached here.
        when (val result = mgComfyUIClient.findRepairTask(request)) {
            is MGComfyUIClient.Result2.Success -> {
                emit(result.data.rows)
            }
            is MGComfyUIClient.Result2.Error -> throw result.exception
        }
    }

    /**
     * 分页加载修复任务列表
     */
    fun findPaginatedRepairTasks(
        pageNum: Int, 
        pageSize: Int, 
        taskId: Long?
    ): Flow<List<RepairTaskData>> = flow {
        val request = FindRepairTaskRequest(pageNum, pageSize, taskId = taskId)
        when (val result = mgComfyUIClient.findRepairTask(request)) {
            is MGComfyUIClient.Result2.Success -> {
                val tasks = result.data.rows
                // An empty page ends the flow with no emission, so a paging caller can use
                // completion without data as its stop signal.
                if (tasks.isNotEmpty()) {
                    emit(tasks)
                }
            }
            is MGComfyUIClient.Result2.Error -> throw result.exception
        }
    }

    // 单例
    companion object {
        /**
         * Volatile makes a write from one thread visible to the unlocked read in getInstance.
         */
        @Volatile
        private var INSTANCE: PicReslutNetDataRepository? = null

        fun getInstance(): PicReslutNetDataRepository {
            return INSTANCE ?: synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                INSTANCE ?: PicReslutNetDataRepository().also { INSTANCE = it }
            }
        }
    }

}
