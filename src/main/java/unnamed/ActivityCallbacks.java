/*
 * Lifecycle listener that only logs. Each of its seven callbacks writes one Logger2 line made of
 * the activity's toString and the step's name, and none of them changes any state. Registering it
 * twice therefore logs each step twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The document module's activity callbacks: log each lifecycle step, prefixed with the activity's toString.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The docmanager tag tells these lines apart from those of ActivityLifecycleCallbacksImpl,
        // which logs the same steps without it.
        Logger2.d(activity + " docmanager - onActivityCreated");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Logger2.d(activity + " docmanager - onActivityStarted");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Logger2.d(activity + " docmanager - onActivityResumed");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Logger2.d(activity + " docmanager - onActivityPaused");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Logger2.d(activity + " docmanager - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Logger2.d(activity + " docmanager - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Logger2.d(activity + " docmanager - onActivityDestroyed");
    }
}
