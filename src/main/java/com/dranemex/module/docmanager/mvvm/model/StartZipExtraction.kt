/*
 * Begins a ZIP extraction: records a UMeng event, shows progress and resets itemCount to 0, the
 * counterpart of finishZipExtraction setting it to 100.
 */
package com.dranemex.module.docmanager.mvvm.model

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.open.umeng.push.UMengAgent

/**
 * 开始ZIP解压
 */
private fun ZipFileViewerViewModel.startZipExtractionImpl() {
    // 记录友盟事件：文件解压总数
    UMengAgent.onEvent(CommonApplication.getAppContext(), "file_unzip_count")
    progressVisible.value = true
    itemCount.value = 0
}

fun ZipFileViewerViewModel.startZipExtraction() = startZipExtractionImpl()
