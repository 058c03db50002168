package com.dranemex.module.picrepair.bean

/**
 * The images of one executed node, as the socket's "executed" message carries them.
 */
data class Output(
    val images: List<ProcessedResultImage>
)
