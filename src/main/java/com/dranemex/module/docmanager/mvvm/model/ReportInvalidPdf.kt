/*
 * Sends the callback an invalid-PDF error message that includes the given path.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

internal fun reportInvalidPdf(
    callback: ConversionCallback,
    path: String
) {
    callback.onError("无效的PDF文件: $path")
}
