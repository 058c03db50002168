/*
 * Pairs a string type with a Data payload in one immutable value.
 */
package com.dranemex.module.picrepair.bean

data class ImageSocketResponse(
    val type: String,
    val data: Data
)
