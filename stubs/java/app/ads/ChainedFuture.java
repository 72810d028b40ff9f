// Replacement for Guava's AbstractFuture as used by the ads loaders: a settable future that runs listeners once done.
package app.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.concurrent.FutureResult;

/**
 * A settable future: cancel ignores mayInterruptIfRunning, unlike Guava's AbstractFuture, which
 * then calls interruptTask.
 */
public class ChainedFuture implements FutureResult {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public final boolean set(Object value) {
        return complete(value, null, false);
    }

    /**
     * A null failure completes it as a success with a null value, where Guava throws
     * NullPointerException.
     */
    public final boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    private boolean complete(Object value, Throwable failure, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) return false;
            this.value = value;
            this.failure = failure;
            this.cancelled = cancel;
            this.done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // A listener whose executor throws stops the rest and the exception reaches the caller;
        // Guava logs it and goes on.
        for (Runnable r : toRun) r.run();
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable run = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(run);
                return;
            }
        }
        run.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return result();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private Object result() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }
}
