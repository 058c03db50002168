// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), served by no registry here.
package me.jessyan.retrofiturlmanager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Swaps the scheme, host and port (and a leading path, if the new base has one) of each request
 * made by a client it is added to: to the base URL named by the request's "Domain-Name" header,
 * or else to the global base URL if one is set.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final List<onUrlChangeListener> mListeners = new ArrayList<>();
    private volatile HttpUrl mGlobalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public Request processRequest(@NonNull Request request) {
        String domainName = request.header(DOMAIN_NAME);
        Request.Builder newBuilder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain;
        synchronized (mDomainNameHub) {
            domain = domainName != null ? mDomainNameHub.get(domainName) : mGlobalDomain;
        }
        if (domain == null) {
            return newBuilder.build();
        }
        HttpUrl oldUrl = request.url();
        // Listeners hear onUrlChangeBefore only once a base URL is found, and get a null name in
        // the global case. The library tells them before the lookup, even when no base URL is
        // found, and names its global entry.
        for (onUrlChangeListener listener : listeners()) {
            listener.onUrlChangeBefore(oldUrl, domainName);
        }
        HttpUrl.Builder url = oldUrl.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port());
        List<String> prefix = domain.encodedPathSegments();
        if (!(prefix.size() == 1 && prefix.get(0).isEmpty())) {
            url.encodedPath("/");
            for (String segment : prefix) {
                if (!segment.isEmpty()) url.addEncodedPathSegment(segment);
            }
            for (String segment : oldUrl.encodedPathSegments()) {
                url.addEncodedPathSegment(segment);
            }
        }
        HttpUrl newUrl = url.build();
        for (onUrlChangeListener listener : listeners()) {
            listener.onUrlChanged(newUrl, oldUrl);
        }
        return newBuilder.url(newUrl).build();
    }

    public void putDomain(String domainName, String domainUrl) {
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, HttpUrl.get(domainUrl));
        }
    }

    public HttpUrl fetchDomain(String domainName) {
        synchronized (mDomainNameHub) {
            return mDomainNameHub.get(domainName);
        }
    }

    /**
     * A null argument clears the global base URL here, whereas the library rejects null.
     */
    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = globalDomain == null ? null : HttpUrl.get(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return mGlobalDomain;
    }

    public void registerUrlChangeListener(onUrlChangeListener listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    private List<onUrlChangeListener> listeners() {
        synchronized (mListeners) {
            return new ArrayList<>(mListeners);
        }
    }
}
