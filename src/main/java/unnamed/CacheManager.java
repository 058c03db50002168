/*
 * Keeps one single-thread executor, so walks run one after another; a cancel shuts it down and the
 * next execute builds a new one. Each queued task is wrapped so that its worker thread stores, in
 * a ThreadLocal, the executor that runs it. isCancelled then answers from that executor's shutdown
 * state, so an old walk still sees itself as cancelled after a new executor starts and the shared
 * flag is reset. Calls from other threads read the volatile flag instead.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the recovery scan's walks of shared storage (app caches, thumbnail and gallery folders).
 * cancelAll stops the running walks: they check isCancelled between entries.
 */
public final class CacheManager {
    private static CacheManager instance;
    private ExecutorService executor;
    private volatile boolean cancelled;
    private final ThreadLocal<ExecutorService> owner = new ThreadLocal<ExecutorService>();

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Clearing the flag here makes callers outside the walks see false again once a new walk
        // is queued.
        cancelled = false;
        final ExecutorService ex = executor;
        final Runnable walk = task;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                owner.set(ex);
                try {
                    walk.run();
                } finally {
                    owner.remove();
                }
            }
        });
    }

    public boolean isCancelled() {
        ExecutorService ex = owner.get();
        if (ex != null) {
            return ex.isShutdown();
        }
        return cancelled;
    }

    public synchronized void cancelAll() {
        cancelled = true;
        if (executor != null) {
            // shutdownNow interrupts the running walk and drops the queued ones. Nulling the field
            // makes the next execute build a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }
}
