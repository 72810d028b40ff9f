// Stand-in for the Mobile Ads SDK's background-thread initialisation step.
package t8;

import android.content.Context;

public final class BgInitRunnable implements Runnable {
    public final AdsSettingsManager manager;
    public final Context context;

    public BgInitRunnable(AdsSettingsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeNow(context);
    }
}
