/*
 * Pairs a code and nullable msg with one non-null ConfigSetData.
 */
package com.dranemex.module.docmanager.bean

data class ConfigSetResponse(
    val code: Int,
    val msg: String?,
    val data: ConfigSetData,
)
