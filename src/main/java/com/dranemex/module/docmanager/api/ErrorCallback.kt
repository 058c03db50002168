/*
 * Forwards each received exception unchanged to the onError function given at construction.
 */
package com.dranemex.module.docmanager.api

// 将异常转发给 onError 回调
internal class ErrorCallback(private val onError: (Exception) -> Unit) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        onError(error)
    }
}
