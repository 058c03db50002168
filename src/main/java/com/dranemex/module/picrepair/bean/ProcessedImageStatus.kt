/*
 * Maps each string key to an OutputNode, whose images list holds that node's ProcessedResultImage
 * values.
 */
package com.dranemex.module.picrepair.bean

data class ProcessedImageStatus(
    val outputs: Map<String, OutputNode>
)
