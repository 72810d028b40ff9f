package androidx.fragment.app;

import android.content.Intent;

import app.remote.control.HomeFragment;

import com.obnetix.tvremoteforall.activities.SearchActivity;

/**
 * The app's merged runnable (not part of androidx.fragment). Kind 3: the home tab's search cards,
 * after the paced interstitial: open SearchActivity, as the cards do without an ad.
 */
public final class o_2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * For kind 3, target must be a HomeFragment.
     */
    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                HomeFragment fragment = (HomeFragment) target;
                // The ad may close after the tab was left; only an attached fragment can start it.
                if (fragment.isAdded()) {
                    // requireContext throws IllegalStateException on a detached fragment; the
                    // isAdded check keeps that from happening here.
                    fragment.startActivity(new Intent(fragment.requireContext(), SearchActivity.class));
                }
                return;
            }
            default:
                // Only kind 3 is handled by this class.
                throw new IllegalArgumentException("o_2 kind " + kind);
        }
    }
}
