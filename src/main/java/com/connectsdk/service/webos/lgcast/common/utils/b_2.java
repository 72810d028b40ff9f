package com.connectsdk.service.webos.lgcast.common.utils;

import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * The app's merged runnables (not part of LG Cast). {@link #x} (HomeActivity) and {@link #y}
 * (MainActivity) are posted 1.5 s after the notification permission was refused: the system
 * dialog is gone, so app-open ads may show again (the screens raised SplashActivity.showAds before
 * asking), as on the granted path.
 */
public final class b_2 implements Runnable {
    /**
     * Both instances do the same thing; kind only tells the two posting screens apart.
     */
    public static final b_2 x = new b_2(0);
    public static final b_2 y = new b_2(1);

    public final int kind;

    private b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                // Lets app-open ads show again now that the permission dialog has closed.
                SplashActivity.showAds = false;
                return;
            default:
                throw new IllegalArgumentException("b_2 kind " + kind);
        }
    }
}
