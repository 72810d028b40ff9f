// Replacement for a Google Mobile Ads internal module holding the cache handle.
package app.ads;

public class CacheHolder {
    public final CacheHandle cache;

    public CacheHolder(CacheHandle cache) {
        this.cache = cache;
    }
}
