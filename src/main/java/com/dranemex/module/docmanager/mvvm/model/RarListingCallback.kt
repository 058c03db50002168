/*
 * Unrar callback for listing archive entries: it ignores every data chunk and only logs when the
 * library calls close.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.github.awxkee.unrar.UnrarCallback
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.nio.ByteBuffer

/**
 * RAR 列表回调
 */
class RarListingCallback : UnrarCallback {
    override fun processData(buffer: ByteBuffer?, length: Int) {}

    override fun close() {
        LogUtils.d("ZipFileViewer", "完成获取 RAR 文件条目")
    }
}
