package h;

import android.view.View;

import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;

/**
 * Delayed step of a screen, chosen by {@code kind}. Kind 6 (LanguageSelectionActivity, posted
 * 3 s after onCreate): the loading wait is over, so the progress bar goes and the select button
 * shows.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity) target;
                // This runs 3 s after onCreate, when the screen may be finishing or its binding
                // already null. Touching the views then is skipped.
                if (activity.isFinishing() || activity.binding == null) {
                    return;
                }
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.selectButton.setVisibility(View.VISIBLE);
                return;
            }
            default:
                // Only kind 6 is handled. Any other kind throws when the task runs, not when it is
                // posted.
                throw new IllegalStateException("DelayedTask: unknown kind " + kind);
        }
    }
}
