package tasks;

import android.content.Intent;

import com.obnetix.tvremoteforall.activities.ScreenMirrorActivity;
import com.obnetix.tvremoteforall.activities.WifiActivity;

/**
 * Merged runnable: kind 4 is posted by WifiActivity 2 s after Wi-Fi came on when the screen was
 * opened for screen mirroring ("ScreenMirror" extra); it goes on to ScreenMirrorActivity.
 */
public final class DelayedStartRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedStartRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                WifiActivity activity = (WifiActivity) target;
                // Each enabled broadcast posts one of these; only the first one still finds the
                // screen open.
                if (activity.isFinishing()) {
                    return;
                }
                // Finishing after the start takes WifiActivity off the stack, so back from
                // mirroring returns to the cast menu.
                activity.startActivity(new Intent(activity, ScreenMirrorActivity.class));
                activity.finish();
                return;
            }
            default:
                // Unknown kinds throw when the runnable runs, not when it is posted.
                throw new IllegalArgumentException("DelayedStartRunnable kind " + kind);
        }
    }
}
