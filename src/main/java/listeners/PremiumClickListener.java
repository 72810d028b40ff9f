package listeners;

import android.content.Intent;
import android.view.View;

import app.remote.control.ControlFragment;
import app.remote.control.HomeFragment;
import app.remote.control.RemoteFragment;
import app.remote.control.SettingsFragment;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;

/**
 * Merged click listener: kind 1 is the premium button of HomeActivity. It opens PremiumActivity
 * with every caller flag cleared, so the premium screen's back returns to HomeActivity.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PremiumClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                HomeActivity activity = (HomeActivity) target;
                // All five flags must be false before the start. A flag left set would make the
                // premium screen treat another screen as its caller.
                CastTvActivity.Defaults.enabled = false;
                SettingsFragment.shouldRefresh = false;
                HomeFragment.premiumOpened = false;
                RemoteFragment.premiumRequested = false;
                ControlFragment.openedPremium = false;
                activity.startActivity(new Intent(activity, PremiumActivity.class));
                // This must follow startActivity so the slide animation applies to this
                // transition.
                activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                // The premium screen always starts its next screen itself, so home leaves the stack.
                activity.finish();
                return;
            }
            default:
                throw new IllegalArgumentException("PremiumClickListener kind " + kind);
        }
    }
}
