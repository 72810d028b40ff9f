// Replacement for a Google Mobile Ads internal video player engine: the parts it was built from.
package app.ads;

public class PlayerEngine {
    public final RuntimeConfig config;
    public final Clock clock;
    public final CacheHandle cache;
    public final PoolHandle pool;
    public final DeviceState deviceState;
    public final PlayerSettings settings;

    public PlayerEngine(RuntimeConfig config, Clock clock, CacheHandle cache, PoolHandle pool, DeviceState deviceState, PlayerSettings settings) {
        this.config = config;
        this.clock = clock;
        this.cache = cache;
        this.pool = pool;
        this.deviceState = deviceState;
        this.settings = settings;
    }
}
