/*
 * Holds three strings, a name, a subfolder and a type, as one value.
 */
package com.dranemex.module.picrepair.bean

data class ImageUploadResponse(
    val name: String,
    val subfolder: String,
    val type: String
)
