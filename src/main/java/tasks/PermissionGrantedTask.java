package tasks;

import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * Posted by MainActivity 1.5 s after the notification permission was granted: the system dialog
 * is gone, so app-open ads may show again (the same follow-up as Home's
 * {@code actions.PermissionActions.onGranted}). Stateless, so one shared INSTANCE serves every
 * caller.
 */
public final class PermissionGrantedTask implements Runnable {
    public static final PermissionGrantedTask INSTANCE = new PermissionGrantedTask();

    private PermissionGrantedTask() {
    }

    @Override
    public final void run() {
        // This only clears the flag, so running it more than once changes nothing further.
        SplashActivity.showAds = false;
    }
}
