/*
 * Forwards the exception message to the callback with no prefix, or a fixed fallback text when the
 * message is null.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal fun reportUnknownMergeError(
    callback: ConversionCallback,
    e: Exception
) {
    callback.onError(e.message ?: "未知错误")
}
