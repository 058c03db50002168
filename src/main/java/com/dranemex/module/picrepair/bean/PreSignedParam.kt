/*
 * Holds an access key id, a signature and an expiry, all kept as strings.
 */
package com.dranemex.module.picrepair.bean

data class PreSignedParam(
    val OSSAccessKeyId: String,
    val Signature: String,
    val Expires: String
)
