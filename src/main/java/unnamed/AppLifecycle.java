package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Steps of the Application that a configuration module's services take part in.
 */
public interface AppLifecycle {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
