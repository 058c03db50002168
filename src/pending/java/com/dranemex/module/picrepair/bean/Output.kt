package com.dranemex.module.picrepair.bean

/**
 * Holds Image items, whereas OutputNode holds ImageDetail items, so the two are not
 * interchangeable.
 */
data class Output(
    val images: List<Image>
)
