package listeners;

import android.view.View;

import app.remote.control.HomeFragment;

/**
 * Merged click listener: kind 3 is the Android TV card of the home tab, which opens the device
 * search through the tab's shared handler (feedback and ad pacing).
 */
public final class CardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The target must be a HomeFragment or the click throws ClassCastException. The
            // clicked view is passed on unchanged.
            case 3:
                ((HomeFragment) target).onSearchClicked(view);
                return;
            default:
                throw new IllegalArgumentException("CardClickListener kind " + kind);
        }
    }
}
