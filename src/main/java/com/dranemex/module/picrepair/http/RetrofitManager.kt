/*
 * Builds one shared OkHttpClient and hands out Retrofit services bound to it. The client chains
 * the logging interceptor, 60-second timeouts, TLS through a socket factory wrapped in
 * Tls12SocketFactory over the platform's default trust manager, a 10 MiB disk cache with
 * CacheInterceptor, and a persistent cookie jar. x509TrustManager must stay declared above
 * sslSocketFactory, because object properties initialise top to bottom and the SSLContext is built
 * from it. The client and cookie jar are lazy, so the application context is first read when a
 * service is created or the jar is touched.
 */
package com.dranemex.module.picrepair.http

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.dranemex.module.picrepair.http.interceptor.CacheInterceptor
import com.dranemex.module.picrepair.http.interceptor.logInterceptor
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    val BASE_URL: String = ""
    private const val TIME_OUT_SECONDS = 60

    // 使用系统默认的证书校验
    private val x509TrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            init(null as KeyStore?)
            // Throws NoSuchElementException if none of the returned managers is an
            // X509TrustManager.
            trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

    private val sslSocketFactory: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf<TrustManager>(x509TrustManager), null)
    }.let {
        Tls12SocketFactory(it.socketFactory)
    }

    /**
     * SetCookieCache keeps cookies in memory and SharedPrefsCookiePersistor saves them to
     * SharedPreferences, so sessions outlive the process.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(CommonApplication.getAppContext())
        )
    }

    /**
     * Lazy, so one OkHttpClient with a single Cache over the net_cache directory is shared by
     * every reader.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // 日志拦截器
            addInterceptor(logInterceptor)
            // 连接超时
            connectTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            // 读取超时
            readTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            // 写入超时
            writeTimeout(TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            //增加TLSv1.1与TLSv1.2
            sslSocketFactory(sslSocketFactory, x509TrustManager)
            //网络缓存
            val cacheFile = File(CommonApplication.getAppContext().cacheDir, "net_cache")
            val cacheSize = 10 * 1024 * 1024L // 10 MiB
            val cache = Cache(cacheFile, cacheSize)
            cache(cache)
            // With 30 days, the online max-stale is 60*60*24*30 = 2592000 seconds.
            addInterceptor(CacheInterceptor(30))
            // 添加 PersistentCookieJar
            cookieJar(cookieJar)
        }.build()
    }

    /**
     * 获取Service
     * @param serviceClass Class<T> 类型的 Service
     * @param baseUrl String? 主机地址
     * @return T 类型的 Service
     */
    fun <T> getService(serviceClass: Class<T>, baseUrl: String? = null): T {
        LogUtils.d(BASE_URL)
        return Retrofit.Builder().apply {
            // Each call builds a new Retrofit instance and reads client, so every service shares
            // the same OkHttpClient.
            client(client)
            addConverterFactory(GsonConverterFactory.create())
            // A null baseUrl falls back to BASE_URL.
            baseUrl(baseUrl ?: BASE_URL)
        }.build().create(serviceClass)
    }
}
