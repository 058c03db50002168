/*
 * Starts collecting the flow in the receiver scope and returns at once; collection ends when that
 * scope is cancelled.
 */
package com.dranemex.module.docmanager.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 在当前作用域中启动协程收集 [flow]，每个值交给 [action] 处理
 */
fun <T> CoroutineScope.collectFlow(flow: Flow<T>, action: (T) -> Unit) {
    launch {
        flow.collect { action(it) }
    }
}
