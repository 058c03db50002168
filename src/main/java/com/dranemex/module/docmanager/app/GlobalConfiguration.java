/*
 * Registers the document module's hooks with the host framework through AppLifecycleInjector. Each
 * inject method receives a list or builder owned by the caller and adds exactly one object to it.
 * None of them clear, replace or reorder what is already there. The fragment hook only logs
 * lifecycle events, and the network hook adds an interceptor that hands back what it receives.
 */
package com.dranemex.module.docmanager.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.ActivityCallbacks;
import unnamed.GlobalConfigModule;
import unnamed.AppLifecycle;
import unnamed.AppLifecycleHandler;
import unnamed.AppLifecycleInjector;
import unnamed.ResponseInterceptor;

/**
 * 模块全局配置：注入 Fragment/Activity 生命周期回调、应用生命周期和网络拦截器
 */
public class GlobalConfiguration implements AppLifecycleInjector {

    @Override
    public void injectFragmentCallbacks(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> callBacks) {
        //内置一些fragment生命周期测试
        callBacks.add(new ScanOcrFragmentLifecycleCallbacksImpl());
    }

    @Override
    public void injectBundle(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // 请求和响应均原样透传
        builder.addResponseInterceptor(new ResponseInterceptor() {
            @Override
            public @NonNull
            Response interceptResponse(@Nullable String message, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                // Returning the same Response leaves its body unread and unwrapped here, so later
                // stages still get the original stream.
                return response;
            }

            @Override
            public @NonNull
            Request interceptRequest(@NonNull Interceptor.Chain chain, @NonNull Request request) {
                // The original Request goes out with its URL, headers and body exactly as built.
                return request;
            }
        });
    }

    @Override
    public void injectServices(@NonNull Context context, @NonNull List<AppLifecycle> lifecycles) {
        lifecycles.add(new AppLifecycleHandler());
    }

    @Override
    public void injectActivityCallbacks(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityCallbacks());
    }
}
