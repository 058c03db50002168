/*
 * Rewrites cache headers on each call according to connectivity, which is checked once before and
 * once after the request. Offline, the request is forced to the cache and the response gets a
 * one-hour max-age. Online, the response is marked only-if-cached with a max-stale of day days.
 */
package com.dranemex.module.picrepair.http.interceptor

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils

class CacheInterceptor(private var day: Int = 7) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetWorkUtils.hasNetWork()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        var response = chain.proceed(request)
        // Connectivity is read again, so a link lost during the call takes the offline branch.
        if (!NetWorkUtils.hasNetWork()) {
            val maxAge = 60 * 60  // 缓存时间为1小时
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            //缓存保存时间
            val maxStale = 60 * 60 * 24 * day  // 过期时间为 day 天
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
        return response
    }
}
