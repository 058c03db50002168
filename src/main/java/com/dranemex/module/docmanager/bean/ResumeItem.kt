/*
 * Resume item holding an id, a name, a thumbnail URL and a file URL.
 */
package com.dranemex.module.docmanager.bean

data class ResumeItem(
    val id: Int,
    val name: String,
    val thumbnailUrl: String,
    val fileUrl: String,
)
