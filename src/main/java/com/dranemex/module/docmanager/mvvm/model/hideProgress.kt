/*
 * Hides the view model's progress indicator by setting progressVisible to false.
 */
package com.dranemex.module.docmanager.mvvm.model

/**
 * 隐藏进度条
 */
internal fun hideProgress(model: ZipFileViewerViewModel) {
    model.progressVisible.value = false
}
