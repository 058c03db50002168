package com.garmedex.armscomponent.commonsdk.core;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the backend hosts the code calls at another server: the system
 * property {@code docmanager.server} (e.g. {@code http://127.0.0.1:8080}). Unset, every URL stays
 * as written. Each host becomes the first path segment on that server:
 * {@code https://api.docs.example/api/x} goes to {@code http://127.0.0.1:8080/api.docs.example/api/x}.
 * Added to the app's OkHttp client, it covers base URLs, the absolute URLs of the Retrofit
 * interfaces and the direct calls alike.
 */
public class ServerHosts implements Interceptor {
    public static final String PROPERTY = "docmanager.server";

    private static final List<String> HOSTS =
            Arrays.asList("service.example", "api.docs.example", "api.repair.example", "api.example");

    /** The URL to call for one the code names. */
    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        for (String host : HOSTS) {
            String prefix = "https://" + host + "/";
            if (url.startsWith(prefix)) {
                return server.replaceAll("/+$", "") + "/" + host + "/" + url.substring(prefix.length());
            }
        }
        return url;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String target = url(url);
        return chain.proceed(target.equals(url) ? request : request.newBuilder().url(target).build());
    }
}
