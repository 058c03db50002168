/*
 * Wraps a list of ProcessedResultImage values, and ProcessedImageStatus maps string keys to these
 * nodes.
 */
package com.dranemex.module.picrepair.bean

data class OutputNode(
    val images: List<ProcessedResultImage>
)
