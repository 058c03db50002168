package com.dranemex.module.picrepair.bean

/**
 * The answer of photoPreSignedUrl: where to PUT the photo, the headers that go with it and the
 * photo's URL once it is there.
 */
data class UploadImageAliyunData(
    val code: Int,
    val msg: String?,
    val data: Data
) {
    data class Data(
        val photoUrl: String,
        val preSignedUrl: String,
        val preSignedParam: PreSignedParam
    )
}
