/*
 * Starts an extraction: records a UMeng event, shows progress and resets itemCount, the progress
 * percentage, to zero.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.open.umeng.push.UMengAgent

/**
 * 解压开始时打点埋点
 */
internal fun onExtractStarted(model: ZipFileViewerViewModel) {
    UMengAgent.onEvent(CommonApplication.getInstance(), "file_unzip_count")
    model.progressVisible.value = true
    model.itemCount.value = 0
}
