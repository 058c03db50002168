package com.dranemex.module.docmanager.bean

import java.io.Serializable

/**
 * A bookmark of a PDF outline and the page it points to.
 */
data class OutlineItem(
    val title: String?,
    val page: Int,
) : Serializable
