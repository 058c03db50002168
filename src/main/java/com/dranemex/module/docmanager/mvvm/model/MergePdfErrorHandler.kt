/*
 * Wraps failMerge as a function that takes an exception and launches it in the given scope, so the
 * error is reported and convertJob cancelled.
 */
package com.dranemex.module.docmanager.mvvm.model

import unnamed.ConversionCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MergePdfErrorHandler(
    private val scope: CoroutineScope,
    private val model: LocalDocumentViewModel,
    private val callback: ConversionCallback,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        scope.launch { model.failMerge(callback, error) }
    }
}
