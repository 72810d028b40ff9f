// Replacement for Guava's Futures (immediateFuture, transform) as used by the ads loaders.
package app.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.concurrent.FutureResult;

public final class FutureChains {
    private FutureChains() {}

    public static FutureResult immediateFuture(Object value) {
        ChainedFuture future = new ChainedFuture();
        future.set(value);
        return future;
    }

    /** A future of function applied to input's value, run on executor once input is done. */
    public static FutureResult transform(FutureResult input, Function<Object, Object> function, Executor executor) {
        ChainedFuture output = new ChainedFuture();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                output.setException(e);
            } catch (RuntimeException e) {
                output.setException(e);
            }
        }, executor);
        return output;
    }
}
