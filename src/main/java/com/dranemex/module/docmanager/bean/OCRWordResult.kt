package com.dranemex.module.docmanager.bean

import java.io.Serializable

/**
 * One recognised line of an OCR result.
 */
data class OCRWordResult(
    val words: String,
) : Serializable
