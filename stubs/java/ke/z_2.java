// Replacement for com.squareup.picasso.Stats (shrunk to ke.z_2; no registry serves it): counts of cache hits, misses and downloads.
package ke;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Every event is counted at once with atomics on the caller's thread, while Picasso's Stats posts
 * each event to its own handler thread.
 */
public class z_2 {
    final n_2 cache;
    final AtomicLong cacheHits = new AtomicLong();
    final AtomicLong cacheMisses = new AtomicLong();
    final AtomicLong downloads = new AtomicLong();
    final AtomicLong totalDownloadSize = new AtomicLong();
    final AtomicLong failures = new AtomicLong();

    public z_2(n_2 cache) {
        this.cache = cache;
    }

    void dispatchCacheHit() {
        cacheHits.incrementAndGet();
    }

    void dispatchCacheMiss() {
        cacheMisses.incrementAndGet();
    }

    void dispatchDownloadFinished(long size) {
        downloads.incrementAndGet();
        totalDownloadSize.addAndGet(size);
    }

    void dispatchFailure() {
        failures.incrementAndGet();
    }

    @Override
    public String toString() {
        return "Stats{cacheSize=" + cache.size() + ", maxSize=" + cache.maxSize() + ", hits=" + cacheHits.get()
                + ", misses=" + cacheMisses.get() + ", downloads=" + downloads.get()
                + ", downloadBytes=" + totalDownloadSize.get() + ", failures=" + failures.get() + "}";
    }
}
