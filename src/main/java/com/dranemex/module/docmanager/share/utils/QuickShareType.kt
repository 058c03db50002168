/*
 * Lists share destinations, each pairing an app package and an activity class name with the label
 * shown for it; the last two entries carry no dotted component names.
 */
package com.dranemex.module.docmanager.share.utils

// 分享类型定义
enum class QuickShareType(val packageName: String, val className: String, val displayName: String) {
    WECHAT("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "微信"),
    QQ("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "QQ"),
    FEISHU("com.ss.android.lark", "com.ss.android.lark.share.impl.systemshare.ShareActivity", "飞书"),
    SAVE_LOCAL("local_save", "local_save", "保存本地"),
    MORE("more", "", "更多");
}
