// Replacement for a Google Mobile Ads internal native ad (renamed app.ads.as0): l = its engine, which performs clicks on named assets.
package app.ads;

public class as0 {
    /** The part of the native ad engine that clicks an asset by name. */
    public interface Engine {
        void j0(String assetName);
    }

    public final Engine l;

    public as0(Engine l) {
        this.l = l;
    }
}
