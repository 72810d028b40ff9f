package dialog;

import android.view.View;

import com.obnetix.tvremoteforall.activities.CastTvActivity;

/**
 * Merged click listener: kind 0 is the back arrow of the cast menu, which leaves as the back key
 * does (to HomeActivity).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The target must be a CastTvActivity. Any other object throws ClassCastException on
            // the first click rather than when the listener is built.
            case 0:
                ((CastTvActivity) target).onBackPressed();
                return;
            default:
                throw new IllegalArgumentException("BackClickListener kind " + kind);
        }
    }
}
