/*
 * Wraps a single non-null server_filename string in a data class with value equality.
 */
package com.dranemex.module.docmanager.bean

data class FileServerFileData(
    val server_filename: String,
)
