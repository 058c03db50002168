/*
 * Request carrying a single configKey, plus whatever fields HttpCommentBean contributes.
 */
package com.dranemex.module.docmanager.bean

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean

data class ConfigSetRequest(
    /**
     * 配置的key, 不能为空.
     */
    val configKey: String,
) : HttpCommentBean()
