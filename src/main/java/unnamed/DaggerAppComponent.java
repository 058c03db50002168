/*
 * Builds the app-wide object graph from an Application and a GlobalConfigModule. The Builder
 * checks that both were given. The constructor only wraps each factory in a caching provider. Each
 * getter returns that provider's single instance, making it on first use. Providers call one
 * another's get(), so asking for Retrofit also builds the OkHttp client and Gson, and asking for
 * the activity lifecycle builds the app manager and the extras map.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app component: each of its objects is made once, when first asked for.
 */
public final class DaggerAppComponent implements AppComponent {
    private final Application application;
    private final Provider<AppManager> appManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ServiceProvider2> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;
    private final Provider<ImageLoader2> imageLoaderProvider;
    private final Provider<File> cacheDirProvider;
    private final Provider<ExtrasMap<String, Object>> extrasProvider;
    private final Provider<ActivityLifecycle> activityLifecycleProvider;

    /**
     * Nothing is made here: the module methods inside the lambdas are called only when the
     * matching provider is first asked, so the module is read lazily.
     */
    private DaggerAppComponent(Application application, GlobalConfigModule globalConfigModule) {
        this.application = application;
        this.appManagerProvider = single(() -> ClientModule.provideAppManager(application));
        this.gsonProvider = single(() -> ClientModule.provideGson(application, globalConfigModule.provideGsonConfiguration()));
        this.okHttpClientProvider = single(() -> GlobalModule.provideClient(application, globalConfigModule.provideOkhttpConfiguration(),
                new OkHttpClient.Builder(), new RequestInterceptor(globalConfigModule.providePrintHttpLogLevel()),
                globalConfigModule.provideInterceptors(), globalConfigModule.provideGlobalHttpHandlers()));
        // Retrofit is given the same cached client and Gson that getOkHttpClient and the Gson
        // provider hand out, so the graph holds one of each.
        this.retrofitProvider = single(() -> GlobalModule.provideRetrofit(application, RetrofitConfigurationFactory.provideInstance(globalConfigModule),
                new Retrofit.Builder(), okHttpClientProvider.get(), globalConfigModule.provideBaseUrl(), gsonProvider.get()));
        // DoubleCheck.lazy gives the repository manager a Lazy over the Retrofit provider, so
        // making the repository manager does not yet build Retrofit, OkHttp or Gson; they are
        // built when that Lazy is first read.
        this.repositoryManagerProvider = single(() -> new RepositoryManager(DoubleCheck.lazy(retrofitProvider), application,
                ServiceCreatorFactory.provideServiceCreator(globalConfigModule)));
        this.rxErrorHandlerProvider = single(() -> GlobalModule.proRxErrorHandler(application, globalConfigModule.provideResponseErrorListener()));
        this.imageLoaderProvider = single(() -> new ImageLoader2(globalConfigModule.provideImageLoaderStrategy()));
        this.cacheDirProvider = single(() -> globalConfigModule.provideCacheFile(application));
        this.extrasProvider = single(ExtrasMap::new);
        this.activityLifecycleProvider = single(() -> new ActivityLifecycle(appManagerProvider.get(), application, extrasProvider.get()));
    }

    /**
     * DoubleCheck.provider caches the first value under a lock, so concurrent first calls still
     * end with one instance, and once the wrapped lambda has returned a value it is not run again.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    @Override
    public ServiceProvider2 getApiService() {
        return repositoryManagerProvider.get();
    }

    @Override
    public File getCacheDir() {
        return cacheDirProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return okHttpClientProvider.get();
    }

    @Override
    public ExtrasMap<String, Object> extras() {
        return extrasProvider.get();
    }

    @Override
    public ExtrasMap.ExtrasMapBuilder getExtrasBuilder() {
        // Unlike extras(), each build() here returns a new map that nothing else shares.
        return new ExtrasMap.ExtrasMapBuilder() {
            @Override
            public <K, V> ExtrasMap<K, V> build() {
                return new ExtrasMap<>();
            }
        };
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public void inject(AppInjectTarget appInjectTarget) {
        // Only the activity lifecycle field is set, and every call injects the same cached
        // instance.
        appInjectTarget.mActivityLifecycle = activityLifecycleProvider.get();
    }

    @Override
    public ImageLoader2 imageLoader() {
        return imageLoaderProvider.get();
    }

    @Override
    public RxErrorHandler getRxErrorHandler() {
        return rxErrorHandlerProvider.get();
    }

    @Override
    public AppManager appManager() {
        return appManagerProvider.get();
    }

    private static final class Builder implements AppComponent.Builder {
        private Application application;
        private GlobalConfigModule globalConfigModule;

        @Override
        public Builder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder setModule(GlobalConfigModule globalConfigModule) {
            this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
            return this;
        }

        @Override
        public AppComponent build() {
            // build throws, naming the missing type, if either setter was never called; the
            // setters themselves throw at once on null.
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(globalConfigModule, GlobalConfigModule.class);
            return new DaggerAppComponent(application, globalConfigModule);
        }
    }
}
