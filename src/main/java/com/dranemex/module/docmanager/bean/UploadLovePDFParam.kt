/*
 * Groups the server, requestUrl, token and task strings into one parameter object.
 */
package com.dranemex.module.docmanager.bean

data class UploadLovePDFParam(
    val server: String,
    val requestUrl: String,
    val token: String,
    val task: String
)
