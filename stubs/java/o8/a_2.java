// Stand-in for the Mobile Ads SDK's AppOpenAd (shortened names: b = load, c = setFullScreenContentCallback, d = show): no ad ever loads.
package o8;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adcallbacks.FullScreenCallback;
import m8.f_2;
import m8.k_2;

public final class a_2 {
    private FullScreenCallback callback;

    private a_2() {}

    /** load: the failure is posted on the main Looper. */
    public static void b(Context context, String adUnitId, f_2 request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.H(k_2.noFill()));
    }

    public void c(FullScreenCallback callback) {
        this.callback = callback;
    }

    /** show: there is nothing to show, so the callback hears that showing failed. */
    public void d(Activity activity) {
        FullScreenCallback cb = callback;
        if (cb != null) new Handler(Looper.getMainLooper()).post(cb::onAdFailedToShow);
    }

    /** AppOpenAdLoadCallback: I = onAdLoaded, H = onAdFailedToLoad. */
    public abstract static class a_3 {
        public void I(Object ad) {
        }

        public void H(k_2 error) {
        }
    }
}
