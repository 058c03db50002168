/*
 * Holds a nullable, mutable result URL and compressed image path; implements Serializable so it
 * can be Java-serialized.
 */
package com.dranemex.module.docmanager.bean

import java.io.Serializable

data class EnhanceResponseData(
    var resultUrl: String? = null,
    var compressedImagePath: String? = null
) : Serializable
