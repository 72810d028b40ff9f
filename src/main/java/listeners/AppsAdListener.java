package listeners;

import com.obnetix.tvremoteforall.activities.MainActivity;

/**
 * What runs when the interstitial that MainActivity shows on a apps tab tap is over (at once when
 * there is no ad): the ad is no longer on screen, so later tab taps count towards the next one again.
 * Stateless, so one shared INSTANCE serves every tap.
 */
public final class AppsAdListener implements Runnable {
    public static final AppsAdListener INSTANCE = new AppsAdListener();

    private AppsAdListener() {
    }

    @Override
    public final void run() {
        // This is a static flag, so it ends the ad state that any tab's tap set.
        MainActivity.adDisplayed = false;
    }
}
