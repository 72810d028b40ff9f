package app.dialog;

import android.content.Intent;
import android.view.View;

import app.remote.control.HomeFragment;

import com.obnetix.tvremoteforall.activities.HomeActivity;

/**
 * Merged click listener: kind 1 is the back arrow of the home tab, which leaves the main screen
 * for HomeActivity, as the main screen's back key does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * For kind 1, target must be a HomeFragment.
     */
    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                // requireContext and requireActivity throw IllegalStateException if the fragment
                // is detached when clicked.
                fragment.startActivity(new Intent(fragment.requireContext(), HomeActivity.class));
                // The hosting activity is finished, not only the fragment, so back from Home does
                // not return to the tabs.
                fragment.requireActivity().finish();
                return;
            }
            default:
                // Only kind 1 is handled by this class.
                throw new IllegalArgumentException("NavigationClickListener kind " + kind);
        }
    }
}
