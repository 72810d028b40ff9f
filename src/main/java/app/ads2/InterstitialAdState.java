/*
 * Static state that AdShowErrorCallback reads and resets: the ad, the pending callback and the
 * premium flag.
 */
package app.ads2;

import functional.Function1;

import nativeads.NativeAd;

import results.Unit;

public final class InterstitialAdState {
    public static NativeAd interstitialAd = null;
    public static Function1<? super Boolean, Unit> pendingCallback = null;
    public static boolean isPremium = false;
}
