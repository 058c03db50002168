/*
 * Pairs a display title with a FilterType; two Filters are equal only when both match.
 */
package com.dranemex.module.docmanager.bean

data class Filter(
    val title: String,
    val type: FilterType,
)
