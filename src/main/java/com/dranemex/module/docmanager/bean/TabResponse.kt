/*
 * Wraps a nullable list of TabData with a status code and an optional message.
 */
package com.dranemex.module.docmanager.bean

data class TabResponse(
    val code: Int,
    val msg: String?,
    val data: List<TabData>?
)
