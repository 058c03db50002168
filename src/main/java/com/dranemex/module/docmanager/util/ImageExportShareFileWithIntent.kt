/*
 * Wraps an already built share Intent in a system chooser with the given title and starts it from
 * the activity.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.content.Intent

// 通过选择器启动分享 Intent
internal class ImageExportShareFileWithIntent(
    private val activity: Activity,
    private val shareIntent: Intent,
    private val chooserTitle: String
) {
    suspend operator fun invoke() {
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle))
    }
}
