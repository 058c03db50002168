/*
 * No-op function value that takes a nullable Throwable and returns Unit.
 */
package com.dranemex.module.docmanager.api

private object DownloadErrorIgnorer : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = Unit
}
