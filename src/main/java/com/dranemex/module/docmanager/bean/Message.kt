/*
 * Holds role, type, content and contentType as four required strings, and data-class equality
 * compares all four.
 */
package com.dranemex.module.docmanager.bean

data class Message(val role: String, val type: String, val content: String, val contentType: String)
