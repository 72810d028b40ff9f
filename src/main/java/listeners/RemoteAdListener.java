package listeners;

import android.util.Log;

/**
 * What runs when the interstitial that MainActivity shows on a remote tab tap is over. The tab's
 * fragment is swapped in by MainActivity itself, right after asking for the ad, so nothing is
 * left to do here but note it. Stateless, so one shared INSTANCE serves every tap.
 */
public final class RemoteAdListener implements Runnable {
    public static final RemoteAdListener INSTANCE = new RemoteAdListener();

    private RemoteAdListener() {
    }

    @Override
    public final void run() {
        Log.d("MainActivity", "remote tab interstitial closed");
    }
}
