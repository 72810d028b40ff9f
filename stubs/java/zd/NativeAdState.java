// Stand-in for the app's shared native-ad state (onboarding native slide): the held ad, whether a load runs, who waits for it.
package zd;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NativeAdState {
    public static NativeAd nativeAd;
    public static boolean isLoading;
    public static Function1<? super Boolean, Unit> onAdReady;

    private NativeAdState() {}

    /** Ends a load: stores the ad (or none), then tells the caller and any waiting caller once. */
    public static void finish(NativeAd ad, Function1<? super Boolean, Unit> caller) {
        nativeAd = ad;
        isLoading = false;
        boolean available = ad != null;
        caller.invoke(available);
        Function1<? super Boolean, Unit> waiting = onAdReady;
        onAdReady = null;
        if (waiting != null && waiting != caller) waiting.invoke(available);
    }
}
