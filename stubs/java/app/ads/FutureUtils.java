// Replacement for Guava's Futures.withTimeout: a future that fails with TimeoutException if input is not done in time.
package app.ads;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import futures.ObservableFuture;
import futures.ResultFuture;

public final class FutureUtils {
    private FutureUtils() {}

    /** A settable future that is also a ResultFuture. */
    static final class TimedFuture extends ChainedFuture implements ResultFuture {
    }

    public static ResultFuture withTimeout(ObservableFuture input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        TimedFuture output = new TimedFuture();
        // On timeout only the output fails here, and the input keeps running, whereas Guava's
        // withTimeout also cancels the input future.
        ScheduledFuture<?> timer = scheduler.schedule(() -> output.setException(new TimeoutException("Timed out")), time, unit);
        input.addListener(() -> {
            timer.cancel(false);
            try {
                output.set(input.get());
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                output.setException(e);
            } catch (RuntimeException e) {
                output.setException(e);
            }
        }, Runnable::run);
        return output;
    }
}
