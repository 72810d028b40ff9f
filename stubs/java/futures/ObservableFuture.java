// Replacement for Guava's ListenableFuture: a Future that runs listeners when done.
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
