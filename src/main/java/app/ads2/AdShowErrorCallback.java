/*
 * On a load failure, clears the shared premium flag and reports false to both its own callback and
 * any pending callback in InterstitialAdState.
 */
package app.ads2;

import functional.Function1;

import mobileads.AdCallback;
import mobileads.AdEvent;

import results.Unit;

public final class AdShowErrorCallback extends AdCallback {
    public final Function1<Boolean, Unit> resultCallback;

    public AdShowErrorCallback(Function1<? super Boolean, Unit> resultCallback) {

        this.resultCallback = (Function1<Boolean, Unit>) resultCallback;
    }

    @Override
    public void onAdFailedToLoad(AdEvent adError) {
        InterstitialAdState.isPremium = false;
        resultCallback.apply(false);
        Function1<? super Boolean, Unit> pending = InterstitialAdState.pendingCallback;
        if (pending != null) {
            pending.apply(false);
        }
        // Cleared after the call so a pending callback gets this result only once.
        InterstitialAdState.pendingCallback = null;
    }
}
