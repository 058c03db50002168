/*
 * Holds one page of T items in datas, with page counters, offset, size, total and an over flag.
 */
package com.dranemex.module.picrepair.bean

data class PageResponse<T>(
    val curPage: Int,
    val datas: List<T>,
    val offset: Int,
    val over: Boolean,
    val pageCount: Int,
    val size: Int,
    val total: Int
)
