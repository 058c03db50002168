/*
 * Describes one tab record; isSelected and isEnable are integers rather than booleans, and
 * createBy, updateBy and remark may be null.
 */
package com.dranemex.module.docmanager.bean

data class TabData(
    val id: Int,
    val name: String,
    val level: Int,
    val sort: Int,
    val isSelected: Int,
    val isEnable: Int,
    val createBy: String?,
    val createTime: String,
    val updateBy: String?,
    val updateTime: String,
    val remark: String?
)
