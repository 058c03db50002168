package com.dranemex.module.docmanager.bean

import java.io.File

/**
 * One file renamed while renaming a document, kept so that the rename can be rolled back.
 */
data class RenameOperation(
    val oldFile: File,
    val newFile: File,
    val oldPath: String,
    val newPath: String,
    var isRenamed: Boolean = false,
)
