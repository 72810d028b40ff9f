// Stand-in for the app's native-ad AdListener (onboarding): a failed load ends the load with no ad so the slides go on without one.
package zd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mobileads.AdCallback;
import mobileads.AdEvent;

public final class NativeAdListener extends AdCallback {
    public final Function1<? super Boolean, Unit> onAdReady;

    public NativeAdListener(Function1<? super Boolean, Unit> onAdReady) {
        this.onAdReady = onAdReady;
    }

    @Override
    public void onAdFailedToLoad(AdEvent error) {
        NativeAdState.finish(null, onAdReady);
    }
}
