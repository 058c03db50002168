/*
 * Wraps ImageTranslationData with an Int code and optional msg, while data stays non-null.
 */
package com.dranemex.module.docmanager.bean

data class ImageTranslationResponse(
    val code: Int,
    val msg: String?,
    val data: ImageTranslationData
)
