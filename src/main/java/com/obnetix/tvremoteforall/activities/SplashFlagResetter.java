/*
 * Clears SplashActivity.showAds; MainVideosActivity posts it 1500 ms after each resume.
 */
package com.obnetix.tvremoteforall.activities;

public final class SplashFlagResetter implements Runnable {

    @Override
    public final void run() {
        SplashActivity.showAds = false;
    }
}
