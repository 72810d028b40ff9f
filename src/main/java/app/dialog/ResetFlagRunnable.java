/*
 * A shared stateless runnable that clears SplashActivity.showAds, the flag the casting and share
 * handlers raise.
 */
package app.dialog;

import com.obnetix.tvremoteforall.activities.SplashActivity;

public final class ResetFlagRunnable implements Runnable {
    public static final ResetFlagRunnable INSTANCE = new ResetFlagRunnable();

    @Override
    public final void run() {
        SplashActivity.showAds = false;
    }
}
