/*
 * Reports a merge exception to the callback on the main thread, then cancels convertJob after that
 * report finishes.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalDocumentViewModel.failMerge(
    callback: ConversionCallback,
    e: Exception,
) {
    withContext(Dispatchers.Main) {
        reportMergeError(callback, e)
    }
    convertJob.cancel()
}
