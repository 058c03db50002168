/*
 * Carries a progress snapshot: progress, relative ETA, state, and untyped image and text fields.
 */
package com.dranemex.module.picrepair.bean

data class ProgressResponse(
        val current_image: Any,
        val eta_relative: Double,
        val progress: Double,
        val state: State,
        val textinfo: Any
)
