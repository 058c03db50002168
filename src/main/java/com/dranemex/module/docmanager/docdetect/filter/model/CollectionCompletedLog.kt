/*
 * Logs at debug level, under the view model's tag, when a background image collection finished and
 * how long it took. It is a no-argument function, so an instance can be passed directly wherever a
 * completion callback is expected.
 */
package com.dranemex.module.docmanager.docdetect.filter.model

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils

/**
 * 收集完成日志记录器
 */
internal class CollectionCompletedLog(
    private val startTime: Long,
    private val model: FilterMultipleViewModel,
) : () -> Unit {
    override fun invoke() {
        logCompleted()
    }

    private fun logCompleted() {
        // The end time is read when the object is invoked, not when it is built. For example, a
        // startTime of 1000 and an end of 3500 log a duration of 2500.
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        LogUtils.d(
            model.getTagOf(),
            """
                        Background image collection completed
                        Start time: ${model.formatTimestampOf(startTime)}
                        End time: ${model.formatTimestampOf(endTime)}
                        Duration: ${model.formatDurationOf(duration)}
                    """.trimIndent(),
        )
    }
}
