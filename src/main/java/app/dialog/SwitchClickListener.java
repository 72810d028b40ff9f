/*
 * Click handler keyed by actionId, casting its target per id. Id 0 leaves home for settings, id 1
 * skips onboarding to its last page, and id 2 opens the store listing from settings. Any other id
 * sends a remote fragment's host activity back to home.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.remote.control.RemoteFragment;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity2;
import com.obnetix.tvremoteforall.activities.SettingsActivity;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionId;

    public SwitchClickListener(Object object, int n) {
        this.actionId = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                HomeActivity activity = (HomeActivity)this.target;
                // The cast screen's static enabled default is cleared before settings opens, and
                // the home activity then finishes.
                CastTvActivity.Defaults.enabled = false;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                activity.finish();
                return;
            }
            case 1: {
                OnBoardingActivity2 activity = (OnBoardingActivity2)this.target;
                // jump to the last onboarding page
                androidx.viewpager.widget.ViewPager pager = NextClickListener.findPager(activity.getWindow().getDecorView());
                // With a pager and adapter present it jumps to the count minus one, so five pages
                // give item 4. A missing pager or adapter leaves the page as it is.
                if (pager != null && pager.getAdapter() != null) pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                return;
            }
            case 2: {
                SettingsActivity activity = (SettingsActivity)this.target;
                activity.playFeedback(view);
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String)"https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall")));
                    return;
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    // Duration 1 is Toast.LENGTH_LONG; this toast shows when no app can handle the
                    // link.
                    Toast.makeText(activity, (CharSequence)"You don't have an app installed to open this URL.", (int)1).show();
                    return;
                }
            }
            default: {
                Fragment fragment = (RemoteFragment)this.target;
                // The fragment starts home from its context and finishes its host activity.
                fragment.startActivity(new Intent(fragment.requireContext(), HomeActivity.class));
                fragment.requireActivity().finish();
                return;
            }
        }
    }
}
