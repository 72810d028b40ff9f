// Replacement for androidx concurrent's ResolvableFuture as used by the ads JS helper: completed with a value or an error.
package shared;

import java.util.concurrent.CompletableFuture;

public class PendingResult {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
