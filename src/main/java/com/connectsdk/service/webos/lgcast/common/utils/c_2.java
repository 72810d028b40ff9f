package com.connectsdk.service.webos.lgcast.common.utils;

import android.util.Log;

/**
 * The app's merged ad callback (not part of LG Cast). {@link #z}: what runs when the interstitial
 * that MainActivity shows on a home tab tap is over. MainActivity swaps the home fragment in
 * itself, right after asking for the ad, so nothing is left to do here but note it.
 */
public final class c_2 implements Runnable {
    public static final c_2 z = new c_2();

    private c_2() {
    }

    @Override
    public final void run() {
        Log.d("MainActivity", "home tab interstitial closed");
    }
}
