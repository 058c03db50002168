package com.dranemex.module.picrepair.bean

/**
 * The property names are the JSON keys as they stand, so renaming prompt_id changes the key it
 * binds to.
 */
data class Data(
    val node: String,
    val output: Output,
    val prompt_id: String
)
