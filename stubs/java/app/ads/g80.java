// Replacement for ExoPlayer's Metadata (renamed app.ads.g80): v = the entries.
package app.ads;

public class g80 {
    public final Object[] v;

    public g80(Object... entries) {
        this.v = entries;
    }
}
