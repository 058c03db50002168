/*
 * Builds the app's Gson, letting an optional GsonConfiguration adjust the builder first. Also
 * hands out the AppManager after passing it the application through init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;

/**
 * The app's Gson and AppManager.
 */
@Module
public abstract class ClientModule {

    static Gson provideGson(Application application, @Nullable GsonConfiguration configuration) {
        GsonBuilder builder = new GsonBuilder();
        // Without a configuration the result is a plain default Gson.
        if (configuration != null) {
            configuration.configGson(application, builder);
        }
        return builder.create();
    }

    static AppManager provideAppManager(Application application) {
        return AppManager.getAppManager().init(application);
    }

    /**
     * A configuration module's settings of the app's Gson.
     */
    public interface GsonConfiguration {
        void configGson(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
