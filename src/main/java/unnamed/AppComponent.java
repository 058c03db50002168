/*
 * Declares the application-wide Dagger graph. It exposes the network client, API service provider,
 * cache directory, error handler, image loader and shared extras map to callers.
 */
package unnamed;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;

import java.io.File;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

/**
 * Singleton Dagger component. The Application is bound directly, and GlobalConfigModule is the only module
 * whose instance the builder accepts.
 */
@Singleton
@Component(modules = {ClientModule.class, GlobalModule.class, GlobalConfigModule.class})
public interface AppComponent {

    ServiceProvider2 getApiService();

    File getCacheDir();

    OkHttpClient getOkHttpClient();

    ExtrasMap<String, Object> extras();

    ExtrasMap.ExtrasMapBuilder getExtrasBuilder();

    Application getApplication();

    // Fills the injectable members of the given target from this graph.
    void inject(AppInjectTarget appInjectTarget);

    ImageLoader2 imageLoader();

    RxErrorHandler getRxErrorHandler();

    @Deprecated
    AppManager appManager();

    @Component.Builder
    interface Builder {
        /**
         * The Application passed here becomes available for injection and is what getApplication
         * returns.
         */
        @BindsInstance
        Builder setApplication(Application application);

        Builder setModule(GlobalConfigModule globalConfigModule);

        AppComponent build();
    }


}
