// Replacement for a Google Mobile Ads internal module holding the executor pool handle.
package app.ads;

public class PoolHolder {
    public final PoolHandle pool;

    public PoolHolder(PoolHandle pool) {
        this.pool = pool;
    }
}
