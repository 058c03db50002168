/*
 * Hops to the main dispatcher to write progress, letting background extraction threads report
 * percentages.
 */
package com.dranemex.module.docmanager.mvvm.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程上报进度
 */
internal suspend fun reportProgress(model: ZipFileViewerViewModel, progress: Int) {
    withContext(Dispatchers.Main) {
        setProgressValue(model, progress)
    }
}
