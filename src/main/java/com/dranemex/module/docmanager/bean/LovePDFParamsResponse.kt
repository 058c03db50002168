/*
 * Holds a single non-null param string, nested as data inside LovePDFUploadParamsData.
 */
package com.dranemex.module.docmanager.bean

data class LovePDFParamsResponse(
    val param: String
)
