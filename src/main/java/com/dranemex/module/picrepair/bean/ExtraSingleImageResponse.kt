/*
 * Property names are the JSON keys as written, so renaming html_info or image changes the key it
 * binds to.
 */
package com.dranemex.module.picrepair.bean

data class ExtraSingleImageResponse(
    val html_info: String,
    val image: String
)
