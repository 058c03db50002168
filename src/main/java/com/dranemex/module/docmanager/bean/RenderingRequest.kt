/*
 * Request parameters for a rendering call. Every field is nullable and defaults to null, so
 * callers set only the fields one request needs.
 */
package com.dranemex.module.docmanager.bean

data class RenderingRequest(
    val fileUrl: String? = null,
    val timeStamp: Long? = null,
    val comparisonStr: String? = null,
    val sourceLang: String? = null,
    val targetLang: String? = null,
    val text: String? = null,
    val fileName: String? = null,
    val renderingId: String? = null,
    val paste: String? = null,
)
