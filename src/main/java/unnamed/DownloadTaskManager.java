package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the recovery scan's reads of other apps' Android/data folders (through the granted
 * document trees). stop ends them: they check isStopped between entries.
 */
public final class DownloadTaskManager {
    private static DownloadTaskManager instance;
    private ExecutorService executor;
    private volatile boolean stopped;

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        stopped = false;
        executor.execute(task);
    }

    public boolean isStopped() {
        return stopped;
    }

    public synchronized void stop() {
        stopped = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
