package androidx.activity;

import com.obnetix.tvremoteforall.AppOpenManager;

/**
 * The app's merged runnable (not part of androidx.activity).
 * Kind 5: posted by AppOpenManager 500 ms after the app-open ad was shown: the screen behind the
 * ad gets the same grey window background that the retry path (showAdOnActivity) sets before
 * showing.
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * For kind 5, target must be an AppOpenManager; the cast happens only when run.
     */
    public p_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                AppOpenManager manager = (AppOpenManager) target;
                // currentActivity is read when this runs, so the screen in front after the 500 ms
                // delay gets the background.
                manager.setWindowBackground(manager.currentActivity, -7829368);
                return;
            }
            default:
                // Only kind 5 is handled by this class.
                throw new IllegalArgumentException("p_2 kind " + kind);
        }
    }
}
