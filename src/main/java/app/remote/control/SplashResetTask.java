/*
 * Stateless shared runnable that, when run, sets the static SplashActivity.splashDone flag back to
 * false.
 */
package app.remote.control;

import com.obnetix.tvremoteforall.activities.SplashActivity;

public final class SplashResetTask implements Runnable
{
    public static final SplashResetTask INSTANCE = new SplashResetTask();

    @Override
    public final void run()  {
        SplashActivity.splashDone = false;
        boolean refresh = SettingsFragment.shouldRefresh;
    }
}
