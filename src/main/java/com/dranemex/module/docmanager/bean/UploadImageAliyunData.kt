/*
 * Pairs an integer code and untyped msg with a FilePreSignedResponse payload.
 */
package com.dranemex.module.docmanager.bean

data class UploadImageAliyunData(
    val code: Int,
    val data: FilePreSignedResponse,
    val msg: Any
)
