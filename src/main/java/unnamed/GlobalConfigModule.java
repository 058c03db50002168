package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The app's global settings, gathered from every configuration module's bundle before the app
 * component is built.
 */
@Module
public class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final LoaderStrategy mLoaderStrategy;
    private final List<ResponseInterceptor> mHandlers;
    private final List<Interceptor> mInterceptors;
    private final List<ResponseErrorListener> mErrorListeners;
    private final File mCacheFile;
    private final GlobalModule.RetrofitConfiguration mRetrofitConfiguration;
    private final GlobalModule.OkhttpConfiguration mOkhttpConfiguration;
    private final GlobalModule.RxCacheConfiguration mRxCacheConfiguration;
    private final ClientModule.GsonConfiguration mGsonConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;
    private final ServiceProvider2.ServiceCreator mServiceCreator;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mHandlers = builder.handlers;
        this.mInterceptors = builder.interceptors;
        this.mErrorListeners = builder.errorListeners;
        this.mCacheFile = builder.cacheFile;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
        this.mServiceCreator = builder.serviceCreator;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Nullable
    public LoaderStrategy provideImageLoaderStrategy() {
        return mLoaderStrategy;
    }

    public List<ResponseInterceptor> provideGlobalHttpHandlers() {
        return mHandlers;
    }

    public List<Interceptor> provideInterceptors() {
        return mInterceptors;
    }

    /**
     * Every module's error listener hears each error.
     */
    public ResponseErrorListener provideResponseErrorListener() {
        return (context, t) -> {
            for (ResponseErrorListener listener : mErrorListeners) {
                listener.handleResponseError(context, t);
            }
        };
    }

    public File provideCacheFile(Application application) {
        return mCacheFile == null ? application.getCacheDir() : mCacheFile;
    }

    @Nullable
    public GlobalModule.RetrofitConfiguration provideRetrofitConfiguration() {
        return mRetrofitConfiguration;
    }

    @Nullable
    public GlobalModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    @Nullable
    public GlobalModule.RxCacheConfiguration provideRxCacheConfiguration() {
        return mRxCacheConfiguration;
    }

    @Nullable
    public ClientModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return mPrintHttpLogLevel == null ? RequestInterceptor.Level.ALL : mPrintHttpLogLevel;
    }

    @Nullable
    public ServiceProvider2.ServiceCreator provideServiceCreator() {
        return mServiceCreator;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private LoaderStrategy loaderStrategy;
        private final List<ResponseInterceptor> handlers = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<ResponseErrorListener> errorListeners = new ArrayList<>();
        private File cacheFile;
        private GlobalModule.RetrofitConfiguration retrofitConfiguration;
        private GlobalModule.OkhttpConfiguration okhttpConfiguration;
        private GlobalModule.RxCacheConfiguration rxCacheConfiguration;
        private ClientModule.GsonConfiguration gsonConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;
        private ServiceProvider2.ServiceCreator serviceCreator;

        private Builder() {
        }

        public Builder baseUrl(String baseUrl) {
            this.apiUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder loaderStrategy(LoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        /**
         * globalHttpHandler, interceptor and addResponseInterceptor each add a hook that sees every
         * request before it is sent and every response.
         */
        public Builder globalHttpHandler(ResponseInterceptor handler) {
            this.handlers.add(handler);
            return this;
        }

        public Builder interceptor(ResponseInterceptor handler) {
            this.handlers.add(handler);
            return this;
        }

        public Builder addResponseInterceptor(ResponseInterceptor handler) {
            this.handlers.add(handler);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        /**
         * responseErrorHandler and errorListener each add a listener of request errors.
         */
        public Builder responseErrorHandler(ResponseErrorListener listener) {
            this.errorListeners.add(listener);
            return this;
        }

        public Builder errorListener(ResponseErrorListener listener) {
            this.errorListeners.add(listener);
            return this;
        }

        public Builder gsonConfiguration(ClientModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(GlobalModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(GlobalModule.RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
