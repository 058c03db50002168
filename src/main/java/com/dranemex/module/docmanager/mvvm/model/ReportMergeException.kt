/*
 * Sends the callback a merge-failure message with the exception text appended; a null message
 * appears as "null".
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal fun reportMergeException(
    callback: ConversionCallback,
    e: Exception
) {
    callback.onError("PDF合并失败: ${e.message}")
}
