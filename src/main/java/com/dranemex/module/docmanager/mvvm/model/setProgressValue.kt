/*
 * Writes a 0–100 percentage into itemCount; reportProgress calls it on the main dispatcher.
 */
package com.dranemex.module.docmanager.mvvm.model

/**
 * 更新进度值
 */
internal fun setProgressValue(model: ZipFileViewerViewModel, progress: Int) {
    model.itemCount.value = progress
}
