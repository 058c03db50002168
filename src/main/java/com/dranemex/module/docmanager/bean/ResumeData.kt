/*
 * One resume entry with its sort order and its file and preview storage URLs.
 */
package com.dranemex.module.docmanager.bean

data class ResumeData(
    val id: Int,
    val name: String,
    val sort: Int,
    val fileStorageUrl: String,
    val previewStorageUrl: String
)
