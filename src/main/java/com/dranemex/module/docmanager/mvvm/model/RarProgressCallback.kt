/*
 * Unrar callback that turns each close call into a percentage of total and posts it to the view
 * model.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.github.awxkee.unrar.UnrarCallback
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * RAR 提取进度回调
 */
class RarProgressCallback(
    private val processedCount: Ref.IntRef,
    private val total: Int,
    private val model: ZipFileViewerViewModel
) : UnrarCallback {
    override fun processData(buffer: ByteBuffer?, length: Int) {}

    override fun close() {
        // The shared counter is pre-incremented: the third close of total 4 gives 3*100/4 = 75,
        // and coerceIn caps overcounts at 100.
        val progress = (++processedCount.element * 100 / total).coerceIn(0, 100)
        runBlocking {
            reportProgress(model, progress)
        }
        LogUtils.d("ZipFileViewer", "解压进度: $progress%")
    }
}
