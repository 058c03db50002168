/*
 * Bundles a task status, a request URL and a token into one value.
 */
package com.dranemex.module.docmanager.bean

data class DownLoadLovePDFParam(
    val taskStatus: String,
    val requestUrl:String,
    val token: String,
)
