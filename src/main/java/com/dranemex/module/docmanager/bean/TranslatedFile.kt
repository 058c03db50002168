/*
 * Describes one translated file by its format, filename, integer size and URL.
 */
package com.dranemex.module.docmanager.bean

data class TranslatedFile(
    val format: String,
    val filename: String,
    val size: Int,
    val url: String
)
