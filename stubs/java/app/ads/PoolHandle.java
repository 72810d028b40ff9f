// Replacement for a Google Mobile Ads internal executor pool handle.
package app.ads;

import java.util.concurrent.ExecutorService;

public class PoolHandle {
    public final ExecutorService executor;

    public PoolHandle(ExecutorService executor) {
        this.executor = executor;
    }
}
