package actions;

import android.content.Intent;

import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

/**
 * A step that runs after an interstitial closed (or at once without one), chosen by {@code kind}.
 * Kind 7 (SettingsActivity's language row): opens the language screen in place of settings, as the
 * row does without an ad.
 */
public final class DeferredAction implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * target must have the type its kind casts to (SettingsActivity for 7); a wrong type fails
     * with ClassCastException only when run.
     */
    public DeferredAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                SettingsActivity activity = (SettingsActivity) target;
                // Cleared before the language screen is started, so that screen finds it false.
                SplashActivity.splashDone = false;
                activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
                // Settings is finished, not kept below, so back from the language screen does not
                // return to it.
                activity.finish();
                return;
            }
            default:
                // Any kind but 7 is a programming error and fails at once.
                throw new IllegalStateException("DeferredAction: unknown kind " + kind);
        }
    }
}
