/*
 * Implements every Future method, toString included, by casting this to DelegatingFuture and
 * calling the same method on its delegate.
 */
package app.proto;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Because of the casts, DelegatingFuture is the only usable subclass; any other subclass gets a
 * ClassCastException on its first call.
 */
public abstract class ForwardingFuture implements Future {
    public final Object get() throws InterruptedException, ExecutionException {
        return ((DelegatingFuture) this).delegate.get();
    }

    public final boolean isCancelled() {
        return ((DelegatingFuture) this).delegate.isCancelled();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return ((DelegatingFuture) this).delegate.cancel(mayInterruptIfRunning);
    }

    public final boolean isDone() {
        return ((DelegatingFuture) this).delegate.isDone();
    }

    public final String toString() {
        return ((DelegatingFuture) this).delegate.toString();
    }

    /**
     * Interruption, execution and timeout exceptions come from the delegate unchanged.
     */
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return ((DelegatingFuture) this).delegate.get(timeout, unit);
    }
}
