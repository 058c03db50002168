package unnamed;

import android.content.Context;

/**
 * One piece of the SDK start after consent, run by StartupTaskManager: on the main thread or on a
 * background thread, waited for (foreground) or not, now or when the main thread is idle (delayed).
 */
public abstract class StartupTask implements Runnable {
    protected Context context;
    private volatile boolean finished;

    public String getTaskName() {
        return getClass().getSimpleName();
    }

    /** Whether the task runs at all. */
    public boolean isAllowed() {
        return true;
    }

    /** Whether the start waits for this background task. */
    public boolean isForeground() {
        return true;
    }

    public boolean isMainThread() {
        return false;
    }

    /** A main-thread task that waits until the main thread is idle. */
    public boolean isDelayed() {
        return false;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
