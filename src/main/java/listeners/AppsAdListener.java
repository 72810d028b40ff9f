package listeners;

import android.util.Log;

/**
 * What runs when the interstitial that MainActivity shows on a apps tab tap is over. The tab's
 * fragment is swapped in by MainActivity itself, right after asking for the ad, so nothing is
 * left to do here but note it. Stateless, so one shared INSTANCE serves every tap.
 */
public final class AppsAdListener implements Runnable {
    public static final AppsAdListener INSTANCE = new AppsAdListener();

    private AppsAdListener() {
    }

    @Override
    public final void run() {
        Log.d("MainActivity", "apps tab interstitial closed");
    }
}
