package app.ads;

/**
 * Builds a PlayerEngine. Sources A, E and F are read through get(), and B, C and D through their
 * typed accessors.
 */
public final class ProviderFactory implements Factory {
    public final Source sourceA;
    public final Source sourceB;
    public final Source sourceC;
    public final Source sourceD;
    public final Source sourceE;
    public final Source sourceF;

    public ProviderFactory(final Source sourceA, final Source sourceB,
        final Source sourceC, final Source sourceD, final Source sourceE,
        final Source sourceF) {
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
        // These casts require that sources B to D are the holder types named here.
        final Clock clock = ((ClockProvider) this.sourceB).clock();
        final CacheHandle cache = ((CacheHolder) this.sourceC).cache;
        final PoolHandle pool = ((PoolHolder) this.sourceD).pool;
        final DeviceState deviceState = (DeviceState) this.sourceE.get();
        final PlayerSettings settings = (PlayerSettings) this.sourceF.get();
        return new PlayerEngine(config, clock, cache, pool, deviceState, settings);
    }
}
