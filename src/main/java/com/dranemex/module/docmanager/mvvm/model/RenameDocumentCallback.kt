/*
 * Reports a rename result by invoking the callback with false and doing nothing else.
 */
package com.dranemex.module.docmanager.mvvm.model

private suspend fun renameDocumentCallback(callback: (success: Boolean) -> Unit) {

    callback(false)
}
