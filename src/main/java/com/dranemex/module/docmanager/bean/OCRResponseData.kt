package com.dranemex.module.docmanager.bean

import java.io.Serializable

/**
 * The lines the server recognised in a picture; compressedImagePath is the local picture sent.
 */
data class OCRResponseData(
    var words_result: List<OCRWordResult> = emptyList(),
    var compressedImagePath: String? = null
) : Serializable
