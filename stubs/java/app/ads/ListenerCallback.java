// Replacement for a Google Play services task failure listener used by the Cast/Ads internals.
package app.ads;

public interface ListenerCallback {
    void onFailure(Exception exception);
}
