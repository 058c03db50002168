/*
 * Progress callback that discards every Int value it receives.
 */
package com.dranemex.module.docmanager.api

internal object DownloadProgressIgnorer : (Int) -> Unit {
    override fun invoke(progress: Int) = Unit
}
