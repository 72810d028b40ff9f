// Replacement for a Google Mobile Ads internal supplier of a load's future, bounded by the load timeout.
package app.ads;

import futures.ResultFuture;

public interface FutureSupplier {
    ResultFuture awaitWithTimeout();
}
