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
        cancelled = false;
        executor.execute(task);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public synchronized void cancelAll() {
        cancelled = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
