/*
 * Bundles an image string with an integer type, a Long time and a signature string.
 */
package com.dranemex.module.picrepair.bean

data class ImageSendData(
    val image: String,
    val type: Int,
    val time: Long,
    val sign: String
)
