/*
 * Holds an identification string together with a taskStatus string, both required non-null values.
 */
package com.dranemex.module.docmanager.bean

data class LoveFilePDFConvertData(
    val identification: String,
    val taskStatus: String
)
