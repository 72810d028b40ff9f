package clicks;

import android.view.View;

import com.obnetix.tvremoteforall.activities.HomeActivity;

/**
 * Merged click listener: kind 1 is the TCL tile of HomeActivity, which opens the device search
 * through the screen's shared handler (feedback and ad pacing).
 */
public final class TclClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TclClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind picks the action, and target must be the type that kind expects or the cast fails.
        switch (kind) {
            case 1:
                ((HomeActivity) target).btnClick(view);
                return;
            default:
                // An unknown kind fails loudly instead of ignoring the click.
                throw new IllegalArgumentException("TclClickListener kind " + kind);
        }
    }
}
