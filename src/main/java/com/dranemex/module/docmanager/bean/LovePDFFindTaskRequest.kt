/*
 * Carries only an identification string, the same field name that LoveFilePDFConvertData holds.
 */
package com.dranemex.module.docmanager.bean

data class LovePDFFindTaskRequest(
    val identification:String
)
