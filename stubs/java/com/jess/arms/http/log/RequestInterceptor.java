// Stand-in for MVPArms (me.jessyan:arms), served by no registry here.
package com.jess.arms.http.log;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs requests and/or responses as its level says. */
public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final Level printLevel;

    public RequestInterceptor(Level printLevel) {
        this.printLevel = printLevel == null ? Level.ALL : printLevel;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // This stub logs only method, URL, status and time, not the headers and bodies the MVPArms
        // interceptor prints.
        Request request = chain.request();
        if (printLevel == Level.ALL || printLevel == Level.REQUEST) {
            Log.d("RequestInterceptor", "--> " + request.method() + " " + request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (printLevel == Level.ALL || printLevel == Level.RESPONSE) {
            Log.d("RequestInterceptor", "<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + "ms)");
        }
        return response;
    }
}
