/*
 * Immutable record pairing a numeric id and a title with an integer type code.
 */
package com.dranemex.module.docmanager.bean

data class ResumeTab(
    val id: Int,
    val title: String,
    val type: Int
)
