package com.dranemex.module.docmanager.mvvm.model

import com.dranemex.module.docmanager.api.MgTextOCRClient
import com.dranemex.module.docmanager.bean.FileConvertData
import com.dranemex.module.docmanager.bean.FileConvertRequest

/**
 * Queries the conversion result of a big PDF task.
 */
internal suspend fun queryBigFileResult(request: FileConvertRequest): MgTextOCRClient.ApiResult<FileConvertData> {
    // Uses the shared client instance; the ApiResult is returned as is, with no unwrapping or
    // retry.
    val client = MgTextOCRClient.getInstance()
    return client.queryBigPdfResult(request)
}
