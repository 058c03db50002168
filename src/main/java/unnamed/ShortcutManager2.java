package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the app leaves the foreground (its last page stops), the moment a
 * pending launcher-icon change is applied; each listener is then let go.
 */
public final class ShortcutManager2 implements Application.ActivityLifecycleCallbacks {
    private static final ShortcutManager2 INSTANCE = new ShortcutManager2();
    private final List<ShortcutListener> listeners = new ArrayList<>();
    private int startedPages;

    private ShortcutManager2() {
    }

    /** Counts the app's pages from its start. */
    public static void init(Application application) {
        INSTANCE.startedPages = 0;
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static ShortcutManager2 getInstance(Context context) {
        return INSTANCE;
    }

    public void addListener(ShortcutListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ShortcutListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedPages++;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedPages--;
        if (startedPages <= 0 && !activity.isChangingConfigurations()) {
            for (ShortcutListener listener : new ArrayList<>(listeners)) {
                listener.applyPendingIcon();
                listener.unregisterListener();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /** A page with an icon change waiting for the app to leave the foreground. */
    public interface ShortcutListener {
        void applyPendingIcon();

        void unregisterListener();
    }
}
