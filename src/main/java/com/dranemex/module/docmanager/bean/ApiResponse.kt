/*
 * Generic envelope wrapping a typed payload with a status code and two message strings.
 */
package com.dranemex.module.docmanager.bean

data class ApiResponse<T>(
    val data: T,
    val code: Int,
    val message: String,
    val msg: String
)
