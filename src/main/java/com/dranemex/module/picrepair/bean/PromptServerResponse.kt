/*
 * Holds a prompt submission reply: its id, a number, and node errors keyed by string.
 */
package com.dranemex.module.picrepair.bean

data class PromptServerResponse(
    val prompt_id: String,
    val number: Int,
    val node_errors: Map<String, Any>
)
