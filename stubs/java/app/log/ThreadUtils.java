// Replacement for the WhisperLink thread helpers (ThreadUtils): named threads, a shared pool and the main thread.
package app.log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new NamedThreadFactory("WhisperLinkPool"));

    private ThreadUtils() {
    }

    /** Gives threads the name prefix plus a running number. */
    public static class NamedThreadFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        public NamedThreadFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, prefix + "-" + count.incrementAndGet());
        }
    }

    /** Runs the task on a new thread with the given name. */
    public static Thread runOnThread(String name, Runnable task) {
        Thread t = new Thread(task, name);
        t.start();
        return t;
    }

    /** Runs the task on the shared pool, its thread named after the task while it runs. */
    public static void runOnPool(final String name, final Runnable task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Thread current = Thread.currentThread();
                String old = current.getName();
                current.setName(name);
                try {
                    task.run();
                } finally {
                    current.setName(old);
                }
            }
        });
    }
}
