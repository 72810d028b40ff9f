// Stand-in for the Mobile Ads SDK's AdListener: told when an ad loads or fails to load.
package mobileads;

/**
 * Only the load callbacks exist; the SDK's AdListener also has open, close, click and impression
 * callbacks.
 */
public abstract class AdCallback {
    public void onAdFailedToLoad(AdEvent error) {
    }

    public void onAdLoaded() {
    }
}
