/*
 * Reply carrying a status code, a text message and a single Boolean result.
 */
package com.dranemex.module.picrepair.bean

data class AccelerateResponse(
    val code: Int,
    val `data`: Boolean,
    val msg: String
)
