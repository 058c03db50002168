/*
 * Wraps a single non-null tool string in a data class with value equality.
 */
package com.dranemex.module.docmanager.bean

data class LocalUploadLovePDFParams(
    val tool: String
)
