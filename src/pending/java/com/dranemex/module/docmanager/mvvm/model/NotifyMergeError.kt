package com.dranemex.module.docmanager.mvvm.model

internal fun notifyMergeError(callback: ConversionCallback, e: Exception) {
    // This behaves the same as reportMergeError: a null message becomes fixed text.
    callback.onError(e.message ?: "Unknown error")
}
