// Replacement for Guava AbstractFuture.Listener: a (runnable, executor) pair in a linked stack.
package app.proto;

import java.util.concurrent.Executor;

public final class Listener {
    public static final Listener TOMBSTONE = new Listener(null, null);

    public final Runnable task;
    public final Executor executor;
    public Listener next;
    public Thread thread;

    public Listener(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
