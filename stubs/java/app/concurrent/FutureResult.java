// Replacement for Guava's ListenableFuture as named by the ads loaders (same as futures.ObservableFuture).
package app.concurrent;

public interface FutureResult extends futures.ObservableFuture {
}
