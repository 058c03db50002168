package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

private suspend fun handleConversionError(callback: ConversionCallback, error: Throwable) {
    // An error with no message is reported as "Unknown error", never null.
    callback.onError(error.message ?: "Unknown error")
}
