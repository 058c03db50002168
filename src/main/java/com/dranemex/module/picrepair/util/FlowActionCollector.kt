package com.dranemex.module.picrepair.util

import kotlinx.coroutines.flow.FlowCollector

/**
 * 流操作收集器
 * Flow操作收集器
 * 实现FlowCollector接口，用于将Flow中的值传递给指定的动作函数
 */
internal class FlowActionCollector<T>(private val action: (T) -> Unit) : FlowCollector<T> {
    /**
     * 发射方法
     *
     * @param value 收集到的值
     */
    override suspend fun emit(value: T) {
        // Runs on the collecting coroutine. The action cannot suspend.
        action(value)
    }
}
