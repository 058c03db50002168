package com.dranemex.module.docmanager.bean

/**
 * RECENT is declared first, so it has ordinal 0; reordering entries changes every ordinal.
 */
enum class SortType {
    RECENT,     // 最近
    SIZE_DESC,  // 文件大小，文件大的排在上方
    SIZE_ASC,   // 文件大小，文件小的排在上方
    NAME_ASC,   // 首字母，升序
    NAME_DESC   // 首字母，降序
}
