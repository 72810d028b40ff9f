package actions;

import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * Follow-ups of Home's notification-permission request. {@link #onGranted} runs 1.5 s after the
 * permission was granted: the system dialog is gone, so app-open ads may show again (Home raised
 * {@code SplashActivity.showAds} before asking).
 */
public final class PermissionActions {
    /**
     * One shared lambda; posting it again only lowers the same flag again.
     */
    public static final Runnable onGranted = () -> SplashActivity.showAds = false;

    private PermissionActions() {
    }
}
