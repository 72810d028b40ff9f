// Replacement for a Google Mobile Ads internal native ad loader: makes the ad model once a display is known.
package app.ads;

public class NativeAdLoader {
    public final LoaderState state = new LoaderState();

    /** The ad for an id; null until a display has been set. */
    public AdModel createAd(String id, boolean ready) {
        synchronized (state) {
            if (state.display == null) return null;
        }
        return new AdModel(id, ready);
    }
}
