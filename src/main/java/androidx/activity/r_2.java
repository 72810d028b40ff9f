package androidx.activity;

import com.obnetix.tvremoteforall.AppOpenManager;

/**
 * The app's merged runnable (not part of androidx.activity).
 * Kind 4: posted by AppOpenManager 500 ms after showing the app-open ad threw: try again, with
 * the window background set first (AppOpenManager.showAdOnActivity).
 */
public final class r_2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * For kind 4, target must be an AppOpenManager; the cast happens only when run, 500 ms after
     * posting.
     */
    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                AppOpenManager manager = (AppOpenManager) target;
                // The ad or the screen may be gone by now (a dismissal clears the ad, a destroy
                // the screen).
                if (manager.appOpenAd != null && manager.currentActivity != null) {
                    // Both fields are read again at run time, not captured when posted.
                    AppOpenManager.showAdOnActivity(manager);
                }
                return;
            }
            default:
                // Only kind 4 is handled by this class.
                throw new IllegalArgumentException("r_2 kind " + kind);
        }
    }
}
