/*
 * Collects the given Flow in this owner's lifecycleScope, launched when started, passing each
 * value to action through FlowActionCollector.
 */
package com.dranemex.module.picrepair.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

/**
 * 使用生命周期感知型协程来收集Flow
 */
fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, action: (T) -> Unit) {
    lifecycleScope.launchWhenStarted {
        flow.collect(FlowActionCollector(action))
    }
}
