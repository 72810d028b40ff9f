// Stand-in for the app-open ad's FullScreenContentCallback that AppOpenManager attaches: once the ad is gone it drops it and loads the next one.
package adcallbacks;

import android.util.Log;

/**
 * Built with the app's AppOpenManager as owner. The stub source root cannot name that app class,
 * so the owner's public members {@code appOpenAd} (cleared) and {@code loadAd()} (called) are
 * reached by name.
 */
public final class AppOpenContentCallback extends FullScreenCallback {
    public final Object owner;

    public AppOpenContentCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissed() {
        dropAndReload();
    }

    @Override
    public void onAdFailedToShow() {
        dropAndReload();
    }

    private void dropAndReload() {
        try {
            owner.getClass().getField("appOpenAd").set(owner, null);
            owner.getClass().getMethod("loadAd").invoke(owner);
        } catch (ReflectiveOperationException e) {
            Log.w("AppOpenContentCallback", "owner has no appOpenAd/loadAd", e);
        }
    }
}
