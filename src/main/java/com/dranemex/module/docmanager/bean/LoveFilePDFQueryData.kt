/*
 * Holds a taskStatus string and a param string, both non-null, carried as data in
 * LoveFilePDFQueryResponse.
 */
package com.dranemex.module.docmanager.bean

data class LoveFilePDFQueryData(
    val taskStatus: String,
    val param: String
)
