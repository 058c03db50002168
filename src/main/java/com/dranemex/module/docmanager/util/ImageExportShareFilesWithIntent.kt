/*
 * Starts a system chooser for a prepared multi-file share Intent, using the given title, from the
 * activity.
 */
package com.dranemex.module.docmanager.util

import android.app.Activity
import android.content.Intent

// 通过选择器启动分享 Intent
internal class ImageExportShareFilesWithIntent(
    private val activity: Activity,
    private val shareIntent: Intent,
    private val chooserTitle: String
) {
    suspend operator fun invoke() {
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle))
    }
}
