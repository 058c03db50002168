/*
 * Generic reply that wraps a payload of type T with a code and two text fields, message and msg.
 */
package com.dranemex.module.picrepair.bean

data class ApiResponse<T>(
    val `data`: T,
    val code: Int,
    val message: String,
    val msg: String
)
