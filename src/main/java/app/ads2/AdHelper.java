/*
 * Keeps one interstitial in a static field and shows it. loadInterstitial requests an ad unless
 * one is already cached, and runs its callback whether the load works or fails. showInterstitial
 * shows the cached ad, or runs the caller's continuation at once if there is none. When an ad
 * closes or fails to show, the cache is cleared, SplashActivity.showAds is turned off, a new ad is
 * loaded unless the premium flag is set, and then the continuation runs. The public showAd,
 * showSplashAd and showInterstitialAd methods all lead into these two.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.obnetix.tvremoteforall.activities.SplashActivity;

import adcallbacks.FullScreenCallback;

import interstitial.InterstitialAd;
import interstitial.InterstitialLoadCallback;

import mobileads.AdEvent;
import mobileads.AdRequest;

public final class AdHelper {
    /**
     * The cached ad; non-null means one is ready to show, and both close paths set it back to
     * null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Re-read from SharedPreferences on each show; when true, no new ad is requested after one
     * closes.
     */
    public static boolean isPremium = false;

    // This function loads the interstitial ad
    public static void loadInterstitial(Context context, Runnable onAdLoaded) {
        // A cached ad makes the load a no-op, but the callback still runs at once, so a chained
        // show goes ahead.
        if (interstitialAd != null) {
            if (onAdLoaded != null) {
                onAdLoaded.run();
            }
            return;
        }

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());

        // The splash ad unit is chosen only when the passed context is a SplashActivity.
        InterstitialAd.load(context, context instanceof SplashActivity ? "SPLASH_INTERSTITIAL_AD_UNIT_ID" : "INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdEvent loadAdError) {

                Log.d("AdmobInterAd", "onAdFailedToLoad message: " + loadAdError.message);
                // Failure still runs the callback, so showSplashAd reaches showInterstitial, which
                // finds no ad and runs onDone directly.
                interstitialAd = null;
                if (onAdLoaded != null) {
                    onAdLoaded.run();
                }
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                InterstitialAd interstitialAdInstance = (InterstitialAd) loadedAd;
                Log.d("AdmobInterAd", "LoadAdd: Ad was loaded");
                interstitialAd = interstitialAdInstance;
                if (onAdLoaded != null) {
                    onAdLoaded.run();
                }
            }
        });
    }

    // This function shows the interstitial ad
    public static void showInterstitial(Context context, Runnable onAdClosed) {
        // With nothing cached, the continuation runs before the preferences are read and no
        // callback is set.
        if (interstitialAd == null) {
            onAdClosed.run();
            return;
        }
        // Read here so that the reload choice in both close callbacks uses the current purchase
        // state.
        SharedPreferences sharedPref = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        isPremium = sharedPref.getBoolean("isPremiumPurchased", false);

        interstitialAd.setCallback(new FullScreenCallback(2) {
            @Override
            public void onAdClicked() {
                // Clicks are logged only for the splash ad, and only once SplashActivity.analytics
                // has been set.
                if (context instanceof SplashActivity) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("click_splashinterad", "splash interstitial ad clicked");
                    if (SplashActivity.analytics != null) {
                        SplashActivity.analytics.logEvent("click_splashinterad", bundle1);
                    }
                }

            }

            @Override
            public void onAdDismissed() {
                Log.d("AdmobInterAd", "Ad was dismissed.");
                // Cleared before reloading, because loadInterstitial returns early while an ad is
                // cached; with the order reversed, no new ad would be requested.
                interstitialAd = null;
                SplashActivity.showAds = false;
                if (!isPremium) {
                    loadInterstitial(context, null);
                }
                if (onAdClosed != null) {
                    onAdClosed.run();
                }
            }

            @Override
            public void onAdFailedToShow() {
                Log.d("AdmobInterAd", "Ad failed to show.");
                // A failed show takes the same path as a dismissal, so callers continue either
                // way.
                interstitialAd = null;
                SplashActivity.showAds = false;
                if (!isPremium) {
                    loadInterstitial(context, null);
                }
                if (onAdClosed != null) {
                    onAdClosed.run();
                }
            }

            @Override
            public void onAdShowed() {
                Log.d("AdmobInterAd", "Ad showed fullscreen content");
            }
        });

        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        interstitialAd.show((Activity) context);
    }

    /** Told when an ad step is over: {@code shown} says whether an ad was on screen. */
    public interface AdResultListener {
        void onAdResult(boolean shown);
    }

    /** Shows the loaded interstitial, if any, then runs {@code onDone} (at once without an ad). */
    public static void showAd(Context context, Runnable onDone) {
        showInterstitial(context, onDone);
    }

    /** As {@link #showAd(Context, Runnable)}, telling the listener whether an ad was shown. */
    public static void showAd(Context context, AdResultListener listener) {
        // Taken before the show because a dismissal clears the field; a cached ad that is shown
        // and then closed reports true.
        final boolean hadAd = interstitialAd != null;
        showInterstitial(context, () -> listener.onAdResult(hadAd));
    }

    /** The splash ad: loads the splash interstitial, shows it if one came, then runs {@code onDone}. */
    public static void showSplashAd(Activity activity, Runnable onDone) {
        // Chains load then show; if an ad is already cached, the load callback fires at once and
        // it is shown straight away.
        loadInterstitial(activity, () -> showInterstitial(activity, onDone));
    }

    /** Shows the loaded interstitial, if any, then runs {@code onDone}. */
    public static void showInterstitialAd(Context context, Runnable onDone) {
        showInterstitial(context, onDone);
    }
}
