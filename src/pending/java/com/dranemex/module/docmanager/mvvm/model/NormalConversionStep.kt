package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.database.Document

internal suspend fun LocalDocumentViewModel.normalConversionStep(
    fileUrl: String,
    document: Document,
    callback: ConversionCallback
) {
    convertFile(fileUrl, document, callback)
}
