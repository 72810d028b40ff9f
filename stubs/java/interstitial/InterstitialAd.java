// Stand-in for the Mobile Ads SDK's InterstitialAd: no ad ever loads (failure is posted on the main Looper), and show() reports failure to show.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.FullScreenCallback;
import mobileads.AdEvent;
import mobileads.AdRequest;

public final class InterstitialAd {
    private FullScreenCallback callback;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback loadCallback) {
        // Always fails; the real SDK can call onAdLoaded instead.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(AdEvent.noFill()));
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenCallback cb = callback;
        if (cb != null) new Handler(Looper.getMainLooper()).post(cb::onAdFailedToShow);
    }
}
