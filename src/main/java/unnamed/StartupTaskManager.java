/*
 * Collects StartupTask objects into a one-off list and dispatches each one in start(). A task is
 * skipped when not allowed, runs on the main thread now or when it idles, or goes to a shared
 * cached thread pool. Background tasks marked foreground are counted on a latch that start() waits
 * on; the rest run unattended. Every run is timed and logged. init must come first so that tasks
 * receive the application context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the SDK start tasks that were added, each as it asks (see StartupTask); start() returns
 * once the foreground background tasks are done (at most WAIT_SECONDS).
 */
public class StartupTaskManager {
    /**
     * Caps the wait for foreground tasks: after 5 seconds, start() returns while slow tasks keep
     * running.
     */
    private static final long WAIT_SECONDS = 5;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static Context appContext;
    private final List<StartupTask> tasks = new ArrayList<>();

    private StartupTaskManager() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A new set of tasks. */
    public static StartupTaskManager getInstance() {
        return new StartupTaskManager();
    }

    public StartupTaskManager addTask(StartupTask task) {
        tasks.add(task);
        return this;
    }

    public void start() {
        Handler main = new Handler(Looper.getMainLooper());
        List<StartupTask> waited = new ArrayList<>();
        for (StartupTask task : tasks) {
            if (!task.isAllowed()) {
                continue;
            }
            // Set before dispatch, so the task sees the context on whatever thread it runs. It is
            // null if init was never called.
            task.context = appContext;
            if (task.isMainThread()) {
                if (task.isDelayed()) {
                    // Posting first puts the idle handler on the main looper's queue even when
                    // start() runs on another thread. Returning false removes the handler after
                    // one run.
                    main.post(() -> Looper.myQueue().addIdleHandler(() -> {
                        run(task);
                        return false;
                    }));
                } else if (Looper.myLooper() == Looper.getMainLooper()) {
                    // Already on the main thread, so the task runs inline before start() returns.
                    run(task);
                } else {
                    main.post(() -> run(task));
                }
            } else if (task.isForeground()) {
                waited.add(task);
            } else {
                EXECUTOR.execute(() -> run(task));
            }
        }
        // The latch is sized before any waited task starts, e.g. three foreground tasks need three
        // countDowns. With none, await returns at once.
        CountDownLatch done = new CountDownLatch(waited.size());
        for (StartupTask task : waited) {
            EXECUTOR.execute(() -> {
                run(task);
                done.countDown();
            });
        }
        try {
            done.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller's thread still sees it.
            Thread.currentThread().interrupt();
        }
    }

    private static void run(StartupTask task) {
        long start = System.currentTimeMillis();
        task.run();
        Logger.exi("InitTime", task.getTaskName(), " took ", System.currentTimeMillis() - start, " ms");
    }
}
