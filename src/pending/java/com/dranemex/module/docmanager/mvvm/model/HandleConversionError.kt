package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

/**
 * 处理转换错误
 */
private suspend fun LocalDocumentViewModel.handleConversionError(callback: ConversionCallback, e: Throwable) {
    // The callback always gets a non-null message, even when the exception has none.
    callback.onError(e.message ?: "Unknown error")
}
