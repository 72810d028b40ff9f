package app.dialog;

import android.view.View;

import app.remote.control.HomeFragment;

/**
 * Merged click listener: kind 2 is the vizio card of the home tab, which opens the device search
 * through the tab's shared handler (feedback and ad pacing).
 */
public final class OptionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * For kind 2, target must be a HomeFragment.
     */
    public OptionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((HomeFragment) target).onSearchClicked(view);
                return;
            default:
                // Only kind 2 is handled by this class.
                throw new IllegalArgumentException("OptionClickListener kind " + kind);
        }
    }
}
