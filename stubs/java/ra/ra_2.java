// Replacement for Google Mobile Ads' singleton runtime (renamed ra.ra_2): w.a() gives the core, whose i() is the flag value store.
package ra;

public final class ra_2 {
    /** The runtime core. */
    public static final class Core {
        private final app.ads.FlagStore flags = new app.ads.FlagStore();

        public app.ads.FlagStore i() {
            return flags;
        }
    }

    public static final ra_2 w = new ra_2();
    private final Core core = new Core();

    private ra_2() {}

    public Core a() {
        return core;
    }
}
