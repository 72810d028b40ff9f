package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.remote.control.SettingsFragment;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity2;
import com.obnetix.tvremoteforall.activities.PremiumActivity;

/**
 * Merged click listener: kind 2 is the next button of OnBoardingActivity2. It moves one page on;
 * on the last page it ends onboarding and leaves to Home or Premium by the stored purchase flag,
 * as OnBoardingActivity's get-started button does.
 */
public final class NextClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NextClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                OnBoardingActivity2 activity = (OnBoardingActivity2) target;
                // The pager is looked up on each click from the decor view, not held by the
                // listener.
                ViewPager pager = findPager(activity.getWindow().getDecorView());
                // The pages are set only once the native ad outcome is known; until then next does
                // nothing.
                if (pager == null || pager.getAdapter() == null) {
                    return;
                }
                // Example: 4 pages give lastPage 3; an empty adapter gives -1, so the first tap
                // ends onboarding.
                int lastPage = pager.getAdapter().getCount() - 1;
                if (pager.getCurrentItem() < lastPage) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    return;
                }
                // Onboarding is done: the language screen reads this flag to skip it next time.
                activity.getSharedPreferences("FirsttttttPREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("firstTimewww", false).apply();
                // With shouldRefresh set, nothing new is started; finish alone returns to the
                // screen below.
                if (!SettingsFragment.shouldRefresh) {
                    // Defaults to false, so without a stored purchase the user goes to Premium.
                    boolean premium = activity.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).getBoolean("isPremiumPurchased", false);
                    activity.startActivity(new Intent(activity, premium ? HomeActivity.class : PremiumActivity.class));
                    // Called right after startActivity so the slide animation applies to this
                    // switch.
                    activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                }
                activity.finish();
                return;
            }
            default:
                throw new IllegalArgumentException("NextClickListener kind " + kind);
        }
    }

    /** The first ViewPager in the view tree (the onboarding screen has one), or null. */
    public static ViewPager findPager(View view) {
        // Depth first in child order; the first match wins, so a later pager is never found.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        // Null for a leaf that is not a ViewPager, and for a tree that holds none.
        return null;
    }
}
