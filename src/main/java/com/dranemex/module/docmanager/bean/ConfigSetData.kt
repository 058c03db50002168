/*
 * Holds one configuration entry: its key and value, system and source scope, nullable expandParam
 * and update time.
 */
package com.dranemex.module.docmanager.bean

data class ConfigSetData(
    /**
     * 值所属系统，不区分为空
     */
    val systemOs: String,
    val ncoId: String,
    /**
     * 值所属应用，为空表示所有应用
     */
    val sourceName: String,
    /**
     * key
     */
    val configKey: String,
    /**
     * 值
     */
    val configValue: String,

    val expandParam: String?,

    val updateTime: String,
)
