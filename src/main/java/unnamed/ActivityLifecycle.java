/*
 * Mirrors activity lifecycles into AppManager: creation adds the activity, resume makes it
 * current, stop clears current only if it is still that activity, and destroy removes it. The
 * fragment callbacks come from the AppLifecycleInjector list in the extras, gathered once. They
 * are registered recursively on each FragmentActivity's support fragment manager.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the AppManager which activities are open and which is in front, and registers the
 * configuration modules' fragment callbacks on every FragmentActivity.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager mAppManager;
    private final Application mApplication;
    private final ExtrasMap<String, Object> mExtras;
    private List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles;

    public ActivityLifecycle(AppManager appManager, Application application, ExtrasMap<String, Object> extras) {
        this.mAppManager = appManager;
        this.mApplication = application;
        this.mExtras = extras;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        mAppManager.addActivity(activity);
        if (activity instanceof FragmentActivity) {
            // fragmentLifecycles() is called only here, so the modules are asked on the first
            // FragmentActivity rather than at construction. The true flag also covers child
            // fragments.
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles()) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
    }

    /**
     * The modules' fragment callbacks, asked of them once.
     */
    @SuppressWarnings("unchecked")
    private List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles() {
        if (mFragmentLifecycles == null) {
            mFragmentLifecycles = new ArrayList<>();
            // The list is removed rather than read, so it leaves the extras after this first use.
            // Each injector is asked only once, and later calls reuse the cached list.
            List<AppLifecycleInjector> modules = (List<AppLifecycleInjector>) mExtras.remove(AppLifecycleInjector.class.getName());
            if (modules != null) {
                for (AppLifecycleInjector module : modules) {
                    module.injectFragmentCallbacks(mApplication, mFragmentLifecycles);
                }
            }
        }
        return mFragmentLifecycles;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mAppManager.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Without this check, a late stop of an older activity, arriving after the next one
        // resumed, would clear the new current activity.
        if (mAppManager.getCurrentActivity() == activity) {
            mAppManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mAppManager.removeActivity(activity);
    }
}
