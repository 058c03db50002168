/*
 * Collects a flow of per-key image processing status maps and hands each emitted map to the view
 * model's updateStatusOf.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.dranemex.module.docmanager.bean.ImageProcessStatus
import kotlinx.coroutines.flow.FlowCollector

// 私有类，收集文档处理状态更新
internal class StatusCollector(private val model: FilterMultipleViewModel) : 
    FlowCollector<Map<String, ImageProcessStatus>> {
    /**
     * Every emission is passed on whole, and no merging happens here.
     */
    override suspend fun emit(value: Map<String, ImageProcessStatus>) {
        updateStatuses(value)
    }
    
    private fun updateStatuses(statuses: Map<String, ImageProcessStatus>) {
        model.updateStatusOf(statuses)
    }
}
