package com.dranemex.module.picrepair.http

import com.dranemex.module.picrepair.bean.ApiResponse
import kotlinx.coroutines.withContext
import unnamed.vk0

open class BaseRepository {
    suspend fun <T : Any> apiCall(api: suspend () -> ApiResponse<T>): ApiResponse<T> {
        // Runs api under the context from vk0.b() and returns its result unchanged; exceptions
        // from api reach the caller.
        return withContext(vk0.b()) {
            api() // 封装的网络请求
        }
    }
}
