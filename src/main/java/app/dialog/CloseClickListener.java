package app.dialog;

import android.app.Activity;
import android.view.View;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;

/**
 * Merged click listener: kind selects the branch and the type target must have.
 * 0 cast menu documents card, 1 home Samsung tile, 2 premium close, 4 Wi-Fi screen close.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * target's type must match kind: CastTvActivity for 0, HomeActivity for 1, PremiumActivity for
     * 2, any Activity for 4. A mismatch throws ClassCastException on click.
     */
    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Documents: pick any document and show it the way the picture and video cards do.
                CastMediaPicker.pick((CastTvActivity) target, CastMediaPicker.DOCUMENTS);
                return;
            case 1:
                // Brand tile: shared search handler with feedback and ad pacing.
                ((HomeActivity) target).btnClick(view);
                return;
            case 2:
                // Close leaves the way back does: the destination follows the caller flags.
                ((PremiumActivity) target).onBackPressed();
                return;
            case 4:
                // The Wi-Fi screen returns to the cast menu below it.
                ((Activity) target).finish();
                return;
            default:
                // Kind 3 and any other value are not handled.
                throw new IllegalArgumentException("CloseClickListener kind " + kind);
        }
    }
}
