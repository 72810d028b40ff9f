// Replacement for the AndroidAsync SimpleFuture TvConnector names as netfuture.PendingFuture: a result that arrives later, with one callback.
package netfuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Unlike AndroidAsync's SimpleFuture, this has no blocking get(); the result reaches only the
 * callback.
 */
public class PendingFuture<T> {
    /** Hears of the result (error null) or of the failure (result null). */
    public interface Callback<T> {
        void onCompleted(Exception error, T result);
    }

    private boolean done;
    private T result;
    private Exception error;
    private Callback<T> callback;
    private Executor callbackExecutor;
    private PendingFuture<?> parent;

    /** Cancelling this future also cancels parent. */
    public PendingFuture<T> setParent(PendingFuture<?> parent) {
        this.parent = parent;
        return this;
    }

    /** callback runs on executor, or on the completing thread when executor is null; at once if already done. */
    public void setCallback(Executor executor, Callback<T> callback) {
        boolean fire;
        synchronized (this) {
            this.callbackExecutor = executor;
            this.callback = callback;
            fire = done;
        }
        if (fire) {
            fire();
        }
    }

    public boolean complete(T value) {
        return finish(null, value);
    }

    public boolean fail(Exception e) {
        return finish(e, null);
    }

    public boolean cancel() {
        boolean cancelled = finish(new CancellationException(), null);
        PendingFuture<?> p = parent;
        if (cancelled && p != null) {
            p.cancel();
        }
        return cancelled;
    }

    public synchronized boolean isDone() {
        return done;
    }

    private boolean finish(Exception e, T value) {
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            error = e;
            result = value;
            notifyAll();
        }
        fire();
        return true;
    }

    private void fire() {
        final Callback<T> cb;
        final Executor executor;
        final Exception e;
        final T value;
        synchronized (this) {
            cb = callback;
            executor = callbackExecutor;
            callback = null;
            e = error;
            value = result;
        }
        if (cb == null) {
            return;
        }
        if (executor != null) {
            executor.execute(() -> cb.onCompleted(e, value));
        } else {
            cb.onCompleted(e, value);
        }
    }
}
