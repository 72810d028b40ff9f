/*
 * Builds a new PlayerEngine from six providers each time get is called. Three of them are queried
 * through get. The other three are cast to ClockProvider, CacheHolder and PoolHolder and read
 * directly, so any other provider type there makes get throw ClassCastException.
 */
package app.ads;

public final class ProviderFactory implements Factory {
    public final Provider sourceA;
    public final Provider sourceB;
    public final Provider sourceC;
    public final Provider sourceD;
    public final Provider sourceE;
    public final Provider sourceF;

    public ProviderFactory(final Provider sourceA, final Provider sourceB,
        final Provider sourceC, final Provider sourceD, final Provider sourceE,
        final Provider sourceF) {
        this.sourceA = sourceA;
        this.sourceB = sourceB;
        this.sourceC = sourceC;
        this.sourceD = sourceD;
        this.sourceE = sourceE;
        this.sourceF = sourceF;
    }

    @Override
    public final Object get() {
        final RuntimeConfig config = (RuntimeConfig) this.sourceA.get();
        final Clock clock = ((ClockProvider) this.sourceB).clock();
        final CacheHandle cache = ((CacheHolder) this.sourceC).cache;
        final PoolHandle pool = ((PoolHolder) this.sourceD).pool;
        final DeviceState deviceState = (DeviceState) this.sourceE.get();
        final PlayerSettings settings = (PlayerSettings) this.sourceF.get();
        return new PlayerEngine(config, clock, cache, pool, deviceState, settings);
    }
}
