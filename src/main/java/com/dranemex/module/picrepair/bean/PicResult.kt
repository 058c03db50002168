/*
 * Pairs a title and a FeatureType with a mutable, nullable list of RepairTaskData that starts as
 * null.
 */
package com.dranemex.module.picrepair.bean

data class PicResult(
    val title: String,
    val type: FeatureType,
    var datas: List<RepairTaskData>? = null
)
