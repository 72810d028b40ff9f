// Stand-in for the Mobile Ads SDK's InterstitialAdLoadCallback.
package interstitial;

import mobileads.AdEvent;

public abstract class InterstitialLoadCallback {
    public void onAdFailedToLoad(AdEvent error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
