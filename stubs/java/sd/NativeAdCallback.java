// Stand-in for the app's native-ad loaded listener (onboarding): keeps the loaded ad and tells the waiting callers an ad is there.
package sd;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zd.NativeAdState;

public final class NativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Function1<? super Boolean, Unit> onAdReady;

    public NativeAdCallback(Function1<? super Boolean, Unit> onAdReady) {
        this.onAdReady = onAdReady;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdState.finish(nativeAd, onAdReady);
    }
}
