/*
 * Holds one result image's filename, with optional subfolder and type, either possibly null.
 */
package com.dranemex.module.picrepair.bean

data class ProcessedResultImage(
    val filename: String,
    val subfolder: String?,
    val type: String?
)
