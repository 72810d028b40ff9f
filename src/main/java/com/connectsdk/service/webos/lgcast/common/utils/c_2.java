package com.connectsdk.service.webos.lgcast.common.utils;

import com.obnetix.tvremoteforall.activities.MainActivity;

/**
 * The app's merged ad callback (not part of LG Cast). {@link #z}: what runs when the interstitial
 * that MainActivity shows on a home tab tap is over (at once when there is no ad): the ad is no
 * longer on screen, so later tab taps count towards the next one again.
 */
public final class c_2 implements Runnable {
    /**
     * Stateless, so one instance serves every tap.
     */
    public static final c_2 z = new c_2();

    private c_2() {
    }

    @Override
    public final void run() {
        // Clearing this static flag lets the next tab taps count towards the next interstitial.
        MainActivity.adDisplayed = false;
    }
}
