/*
 * Unwraps an ApiResult<String>, passing a Success's data to onSuccess and a Failure's exception to
 * onError.
 */
package com.dranemex.module.docmanager.api

/**
 * 扩展函数：处理编辑文件下载结果
 */
fun MgTextOCRClient.ApiResult<String>.handleEditFileResult(
    onSuccess: (String) -> Unit,
    onError: (Exception) -> Unit
) {
    when (this) {
        is MgTextOCRClient.ApiResult.Success -> onSuccess(this.data)
        is MgTextOCRClient.ApiResult.Failure -> onError(this.exception)
    }
}
