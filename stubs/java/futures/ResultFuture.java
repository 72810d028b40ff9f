// Replacement for Guava's ListenableFuture returned by the ads loaders (same shape as futures.ObservableFuture).
package futures;

public interface ResultFuture extends ObservableFuture {
}
