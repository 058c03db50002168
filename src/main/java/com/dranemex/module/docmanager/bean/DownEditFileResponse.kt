/*
 * Reply with an integer code, nullable message and a non-null string payload.
 */
package com.dranemex.module.docmanager.bean

data class DownEditFileResponse(
    val code: Int,
    val msg: String?,
    val data: String

)
