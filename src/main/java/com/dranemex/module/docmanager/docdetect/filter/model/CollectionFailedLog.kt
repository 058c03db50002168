/*
 * Logs at error level, under the view model's tag, that a background image collection failed, with
 * the exception message and the start time, end time and duration. It is an (Exception) -> Unit,
 * so an instance can be passed directly as a failure handler, and the duration is measured at the
 * moment it is called.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * 收集失败日志记录器
 */
internal class CollectionFailedLog(
    private val model: FilterMultipleViewModel,
    private val startTime: Long,
) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        LogUtils.e(
            model.getTagOf(),
            """
                        Background image collection failed: ${e.message}
                        Start time: ${model.formatTimestampOf(startTime)}
                        End time: ${model.formatTimestampOf(endTime)}
                        Duration: ${model.formatDurationOf(duration)}
                    """.trimIndent(),
        )
    }
}
