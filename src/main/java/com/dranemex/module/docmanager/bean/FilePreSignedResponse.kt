/*
 * Immutable holder pairing a PreSignedParam with four URL strings; data class equality compares
 * all five fields.
 */
package com.dranemex.module.docmanager.bean

import com.dranemex.module.picrepair.bean.PreSignedParam

data class FilePreSignedResponse(
    val photoUrl: String,
    val preSignedParam: PreSignedParam,
    val preSignedUrl: String,
    val completePreSignedUrl: String,
    val fileUrl: String,
)
