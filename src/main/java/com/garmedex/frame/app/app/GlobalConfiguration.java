/*
 * Registers this module's app-wide hooks with the framework's configuration. injectBundle adds an
 * HTTP interceptor whose request and response hooks only log and hand back the objects they
 * receive, plus an error listener that only logs the message. injectServices and
 * injectActivityCallbacks each append one new object to the list they are given, and
 * injectFragmentCallbacks adds nothing.
 */
package com.garmedex.frame.app.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.GlobalConfigModule;
import unnamed.AppInitializer;
import unnamed.AppLifecycle;
import unnamed.AppLifecycleInjector;
import unnamed.FrameLifecycleCallbacks;
import unnamed.Logger2;
import unnamed.ResponseInterceptor;

public final class GlobalConfiguration implements AppLifecycleInjector {

    @Override
    public void injectBundle(Context context, GlobalConfigModule.Builder bundle) {
        bundle.interceptor(new ResponseInterceptor() {
            @NonNull
            @Override
            public Response interceptResponse(@Nullable String url, @NonNull Interceptor.Chain chain, @NonNull Response originalResponse) {
                // Logs the URL from chain.request() rather than the url argument, which may be
                // null.
                Logger2.tag("hbqTag").log(" frameGlobalConfiguration applyOptions onHttpResultResponse url " + chain.request().url());
                return originalResponse;
            }

            @NonNull
            @Override
            public Request interceptRequest(@NonNull Interceptor.Chain chain, @NonNull Request oRequest) {
                // The body is joined by string concatenation, which prints null for requests such
                // as GET that carry no body.
                Logger2.tag("hbqTag").log(" frameGlobalConfiguration applyOptions onHttpRequestBefore  " + chain.request().url() + " body " + oRequest.body());
                return oRequest;
            }
        }).errorListener(new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context, Throwable t) {
                // Errors are only logged; nothing is rethrown or shown to the user.
                Logger2.tag("hbq").log(" frameGlobalConfiguration handleResponseError3333  " + t.getMessage());
            }
        });
    }

    @Override
    public void injectFragmentCallbacks(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        //空实现
    }

    @Override
    public void injectServices(Context context, List<AppLifecycle> list) {
        // Appends to the caller's list; each call adds a fresh AppInitializer.
        list.add(new AppInitializer());
    }

    @Override
    public void injectActivityCallbacks(Context context,List<Application.ActivityLifecycleCallbacks> list) {
        list.add(new FrameLifecycleCallbacks());
    }

}
