/*
 * Supplies the app-wide framework setup through AppLifecycleInjector. injectBundle fills the
 * GlobalConfigModule builder with the base URL, the HTTP and error handlers, the image loader
 * strategy, and the Gson, OkHttp and RxCache settings. It also adds ServerHosts, and then an
 * anonymous interceptor that gives POST bodies a random Sign header and encrypts them. The other
 * three inject methods each append one callback object to the list they are given.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.GsonBuilder;
import com.jess.arms.http.log.RequestInterceptor;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;

import io.rx_cache2.internal.RxCache;

import java.io.IOException;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import unnamed.ActivityLifecycleCallbacksImpl;
import unnamed.GlobalConfigModule;
import unnamed.AppDelegate;
import unnamed.AppLifecycle;
import unnamed.AppLifecycleInjector;
import unnamed.GlobalHttpHandler;
import unnamed.GlobalModule;
import unnamed.LoaderStrategy;
import unnamed.Logger2;
import unnamed.ResponseErrorHandler;

/**
 * 框架全局配置
 */
public class GlobalConfiguration implements AppLifecycleInjector {


    @Override
    public void injectBundle(Context context, GlobalConfigModule.Builder builder) {
        // The framework's request logger prints nothing, so only the interceptor's own Logger2
        // lines appear.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        //设置URLs
        builder.baseUrl("https://service.example/api/")
                .globalHttpHandler(new GlobalHttpHandler())
                .addInterceptor(new ServerHosts())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Logger2.tag("mgEncrypt").log("GlobalConfiguration   url  : " + chain.request().url());
                        // Both substring checks are case-sensitive and match anywhere in the URL,
                        // query included. A matching request skips the Sign header and encryption.
                        if (chain.request().url().toString().contains("ilovepdf.com") || chain.request().url().toString().contains("api/v1/convert/pdf/word")) {
                            return chain.proceed(chain.request());
                        }

                        //获取request
                        Request request = chain.request();
                        Request.Builder builder3 = request.newBuilder();
                        // equalsIgnoreCase accepts POST in any casing. Other methods go on with
                        // the request as it came in.
                        if (request.method().equalsIgnoreCase("POST")) {
                            // A new 24-character value comes from FileEncryptionUtil for every
                            // POST.
                            String sign = FileEncryptionUtil.generateRandomString(24);
                            String signValue = new String(sign.getBytes(), 0);
                            // add appends, so a Sign header already on the request stays next to
                            // the new one.
                            Headers.Builder header = request.headers().newBuilder();
                            header.add("Sign", signValue);
                            builder3.headers(header.build());

                            RequestBody requestBody = request.body();
                            //RequestBody转为buffer,然后从buffer获取utf8,就是我们的请求参数
                            Buffer buffer = new Buffer();
                            if (requestBody != null) {
                                requestBody.writeTo(buffer);
                            }
                            String originalContent = buffer.readUtf8();
                            Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  originalContent  : " + originalContent);
                            //加密参数
                            String encryptedContent = FileEncryptionUtil.encryptStr(originalContent, "<ENCRYPTION_KEY>");
                            Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  encryptedContent  : " + encryptedContent);
                            // The encrypted text becomes the body and keeps the original content
                            // type. builder3 already holds the new headers, so one build applies
                            // both changes.
                            requestBody = RequestBody.create(requestBody.contentType(), encryptedContent);
                            //构建request
                            request = builder3.method(request.method(), requestBody).build();

                        }


                        // Logged for every request that reaches this point, after any rewrite.
                        Logger2.tag("mgEncrypt").log("armscomponent GlobalConfiguration  intercept header  : " + request.headers().toString());

                        Response response = chain.proceed(request);

                        return response;
                    }
                })
                .responseErrorHandler(new ResponseErrorHandler(context))
                .loaderStrategy(new LoaderStrategy())
                .gsonConfiguration((gsonContext, gsonBuilder) -> configureGson(gsonContext, gsonBuilder))
                .okhttpConfiguration(new GlobalModule.OkhttpConfiguration() {
                    // RetrofitUrlManager hooks into the OkHttp builder so base URLs can be
                    // switched at runtime.
                    @Override
                    public void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder) {
                        //使用builder可以为OkHttpClient提供一些配置
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration((rxContext, rxBuilder) -> configureRxCache(rxContext, rxBuilder));
    }

    /**
     * 这里可以给 GsonBuilder 添加一些自定义的配置
     */
    private static void configureGson(Context context, GsonBuilder gsonBuilder) {
        gsonBuilder
                .serializeNulls() //支持序列化null的参数
                .enableComplexMapKeySerialization();//支持将序列化key为object的map,默认只能序列化key为string的map
    }

    /**
     * RxCache 的配置
     */
    private static RxCache configureRxCache(Context context, RxCache.Builder rxCacheBuilder) {
        // RxCache may serve expired cached data when the loader cannot supply fresh data.
        rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    /**
     * 添加监听Fragment生命周期的
     */
    @Override
    public void injectFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycleCallbacks) {
        // Each call appends a new instance, so calling it twice registers the callbacks twice.
        fragmentLifecycleCallbacks.add(new FragmentLifecycleCallbacksImpl());
    }

    /**
     * 添加应用生命周期回调
     */
    @Override
    public void injectServices(Context context, List<AppLifecycle> services) {
        services.add(new AppDelegate());
    }

    /**
     * 添加监听Activity生命周期的
     */
    @Override
    public void injectActivityCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks) {
        activityLifecycleCallbacks.add(new ActivityLifecycleCallbacksImpl());
    }
}
