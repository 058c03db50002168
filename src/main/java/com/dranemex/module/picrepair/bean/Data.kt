package com.dranemex.module.picrepair.bean

/**
 * The property names are the JSON keys as they stand, so renaming prompt_id changes the key it
 * binds to. value and max come with progress messages only.
 */
data class Data(
    val value: Int?,
    val max: Int?,
    val node: String,
    val output: Output,
    val prompt_id: String
)
