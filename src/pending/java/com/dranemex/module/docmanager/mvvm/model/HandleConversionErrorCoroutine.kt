package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

private suspend fun DocumentDetailViewModel.handleConversionErrorCoroutine(error: Throwable, callback: ConversionCallback) {
        // Throwable.message may be null, so a fixed text is sent instead.
        callback.onError(error.message ?: "Unknown error")
    }
