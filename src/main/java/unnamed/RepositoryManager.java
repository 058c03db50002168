/*
 * Hands out one service object per interface, cached by canonical class name for the manager's
 * lifetime. A configured ServiceCreator gets the first chance to build the service. If it is
 * absent or returns null, a dynamic proxy over the interface is built with a
 * RetrofitServiceHandler. Both paths read the lazy Retrofit, so Retrofit is first built by the
 * first getService call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import dagger.Lazy;
import retrofit2.Retrofit;

/**
 * The app's Retrofit services, one of each interface. A service's calls make the real Retrofit
 * service only when they are subscribed to.
 */
public class RepositoryManager implements ServiceProvider2 {
    private final Lazy<Retrofit> mRetrofit;
    private final Application mApplication;
    private final ServiceCreator mServiceCreator;
    private final Map<String, Object> mRetrofitServiceCache = new HashMap<>();

    public RepositoryManager(Lazy<Retrofit> retrofit, Application application, ServiceCreator serviceCreator) {
        this.mRetrofit = retrofit;
        this.mApplication = application;
        this.mServiceCreator = serviceCreator;
    }

    /**
     * Synchronized, so concurrent first requests for one interface end up with a single cached
     * service.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(@NonNull Class<T> cls) {
        T service = (T) mRetrofitServiceCache.get(cls.getCanonicalName());
        if (service == null) {
            if (mServiceCreator != null) {
                service = mServiceCreator.createService(mRetrofit.get(), cls);
            }
            if (service == null) {
                service = (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls},
                        new RetrofitServiceHandler(mRetrofit.get(), cls));
            }
            mRetrofitServiceCache.put(cls.getCanonicalName(), service);
        }
        return service;
    }

    @NonNull
    @Override
    public Context getContext() {
        return mApplication;
    }
}
