package com.dranemex.module.picrepair.http

import com.dranemex.module.picrepair.bean.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class BaseRepository {
    suspend fun <T : Any> apiCall(api: suspend () -> ApiResponse<T>): ApiResponse<T> {
        // Runs api under Dispatchers.IO and returns its result unchanged; exceptions
        // from api reach the caller.
        return withContext(Dispatchers.IO) {
            api() // 封装的网络请求
        }
    }
}
