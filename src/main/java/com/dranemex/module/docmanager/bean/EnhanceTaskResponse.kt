/*
 * Reply with an integer code, an EnhanceResponseData payload and a message that, unlike the other
 * replies, cannot be null.
 */
package com.dranemex.module.docmanager.bean

data class EnhanceTaskResponse(
    val code: Int,
    val data: EnhanceResponseData,
    val msg: String
)
