package util;

import android.util.Log;

/**
 * What runs when the interstitial that MainActivity shows on a control tab tap is over. The tab's
 * fragment is swapped in by MainActivity itself, right after asking for the ad, so nothing is
 * left to do here but note it. Stateless, so one shared INSTANCE serves every tap.
 */
public final class ControlAdListener implements Runnable {
    public static final ControlAdListener INSTANCE = new ControlAdListener();

    private ControlAdListener() {
    }

    @Override
    public final void run() {
        Log.d("MainActivity", "control tab interstitial closed");
    }
}
