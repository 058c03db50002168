package com.dranemex.module.picrepair.bean

/** The repair socket's (ws_image) answer: its status text ("SUCCESS") and the picture in base64. */
data class ImageReceiveData(
    val msg: String,
    val image: String
)
