package listeners;

import com.obnetix.tvremoteforall.activities.MainActivity;

/**
 * What runs when the interstitial that MainActivity shows on a remote tab tap is over (at once when
 * there is no ad): the ad is no longer on screen, so later tab taps count towards the next one again.
 * Stateless, so one shared INSTANCE serves every tap.
 */
public final class RemoteAdListener implements Runnable {
    public static final RemoteAdListener INSTANCE = new RemoteAdListener();

    private RemoteAdListener() {
    }

    @Override
    public final void run() {
        // This clears the shared static flag, so the ad state ends whichever tab's tap set it.
        MainActivity.adDisplayed = false;
    }
}
