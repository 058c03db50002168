/*
 * Contract for contributing to application setup: each method receives a Context plus a list or a
 * GlobalConfigModule.Builder to fill. The implementation adds fragment lifecycle callbacks,
 * configuration, AppLifecycle instances or activity lifecycle callbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public interface AppLifecycleInjector {
    void injectFragmentCallbacks(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> fragmentCallbacks);

    void injectBundle(@NonNull Context context, @NonNull GlobalConfigModule.Builder bundle);

    void injectServices(@NonNull Context context, @NonNull List<AppLifecycle> appLifecycles);

    void injectActivityCallbacks(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycleCallbacks);
}
