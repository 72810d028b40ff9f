// Stand-in for the Mobile Ads SDK's NativeAd under the renamed package nativeads (same as com.google.android.gms.ads.nativead.NativeAd).
package nativeads;

public abstract class NativeAd extends com.google.android.gms.ads.nativead.NativeAd {
    /** OnNativeAdLoadedListener for this name. */
    public interface NativeAdListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
