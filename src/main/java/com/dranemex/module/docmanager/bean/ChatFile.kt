/*
 * Mutable description of a chat attachment, with its size held as a string.
 */
package com.dranemex.module.docmanager.bean

data class ChatFile(
    var fileName: String,
    var fileType: String,
    var fileSize: String,
    var filePath: String
)
