/*
 * Wraps an ObservableFuture. addListener passes straight to the delegate, and ForwardingFuture
 * reaches the same public delegate field for every Future method.
 */
package app.proto;

import futures.ObservableFuture;

import java.util.concurrent.Executor;

public class DelegatingFuture extends ForwardingFuture implements ObservableFuture {

    public final ObservableFuture delegate;

    public DelegatingFuture(ObservableFuture delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

}
