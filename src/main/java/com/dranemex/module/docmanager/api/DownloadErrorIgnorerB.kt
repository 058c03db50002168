/*
 * No-op nullable-Throwable handler, passed by downloadAndSaveFileBlock to invokeOnCancellation.
 */
package com.dranemex.module.docmanager.api

internal object DownloadErrorIgnorerB : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = Unit
}
