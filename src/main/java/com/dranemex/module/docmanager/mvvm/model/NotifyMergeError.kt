/*
 * Sends the exception message to callback, or a fallback if null.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal fun notifyMergeError(callback: ConversionCallback, e: Exception) {
    callback.onError(e.message ?: "Unknown error")
}
