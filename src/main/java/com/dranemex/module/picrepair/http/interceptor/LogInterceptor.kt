/*
 * Routes OkHttp's log lines to LogUtils under the HTTP_Log tag.
 */
package com.dranemex.module.picrepair.http.interceptor

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 日志拦截器
 */
val logInterceptor = HttpLoggingInterceptor { message ->
    LogUtils.d("HTTP_Log", message)
}.apply {
    // BASIC logs only the request and response lines, without headers or bodies.
    level = HttpLoggingInterceptor.Level.BASIC
}
