/*
 * Forwards the request down the chain and returns the response unchanged. A SocketTimeoutException
 * is passed to handleSocketTimeoutException and then rethrown, so callers still receive it. Other
 * IOExceptions propagate without being caught.
 */
package com.dranemex.module.picrepair.http.interceptor

import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 全局异常拦截器 处理网络请求过程中的异常情况
 */
class GlobalExceptionInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        try {
            val response = chain.proceed(request)

            if (response.header("Content-Type")?.startsWith("stream", ignoreCase = true) == true) {
            }

            return response

        } catch (e: SocketTimeoutException) {
            // 处理请求超时
            handleSocketTimeoutException(e)
            throw e // 重新抛出异常，以便调用者可以处理

        }
    }

    private fun handleSocketTimeoutException(e: SocketTimeoutException) {
    }

}
