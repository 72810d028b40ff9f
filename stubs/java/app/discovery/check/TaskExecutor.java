// Replacement for the WhisperLink connectivity-check task executor: a small thread pool that can be shut down with bounded waits.
package app.discovery.check;

import app.log.ThreadUtils;
import app.log.WhisperLog;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Runs connectivity checks on a fixed pool; a pool that was shut down is made again on the next submit. */
public final class TaskExecutor {
    private final String name;
    private final int threads;
    private ExecutorService pool;

    public TaskExecutor(String name, int threads) {
        this.name = name;
        this.threads = threads;
    }

    public synchronized void submit(Runnable task) {
        if (pool == null || pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(threads, new ThreadUtils.NamedThreadFactory(name));
        }
        pool.execute(task);
    }

    /**
     * Stops taking tasks and waits up to graceMillis for running ones; what is still running then
     * is interrupted and waited for up to forceMillis.
     */
    public void shutdown(long graceMillis, long forceMillis) {
        ExecutorService current;
        synchronized (this) {
            current = pool;
            pool = null;
        }
        if (current == null) {
            return;
        }
        current.shutdown();
        try {
            if (!current.awaitTermination(graceMillis, TimeUnit.MILLISECONDS)) {
                current.shutdownNow();
                if (!current.awaitTermination(forceMillis, TimeUnit.MILLISECONDS)) {
                    WhisperLog.logWarning("TaskExecutor", name + ": tasks did not stop in time", null);
                }
            }
        } catch (InterruptedException e) {
            current.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
