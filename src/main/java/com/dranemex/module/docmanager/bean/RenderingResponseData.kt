/*
 * Rendering result holding a result URL and a compressed image path; fields are mutable and the
 * class is Serializable.
 */
package com.dranemex.module.docmanager.bean

import java.io.Serializable

data class RenderingResponseData(
    var resultUrl: String? = null,
    var compressedImagePath: String? = null
) : Serializable
