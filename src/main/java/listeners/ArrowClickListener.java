package listeners;

import android.app.Activity;
import android.view.View;

/**
 * Merged click listener: kind 3 is the back arrow of WifiActivity, which closes the screen and
 * returns to the cast menu below it.
 */
public final class ArrowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ArrowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The target only has to be an Activity. Finishing it uncovers the screen below
            // instead of starting a new one.
            case 3:
                ((Activity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("ArrowClickListener kind " + kind);
        }
    }
}
