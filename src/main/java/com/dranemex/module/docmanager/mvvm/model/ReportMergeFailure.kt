/*
 * Sends the callback a fixed error message and takes no exception or path.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal fun reportMergeFailure(
    callback: ConversionCallback
) {
    callback.onError("合并失败：无法生成合并文件")
}
