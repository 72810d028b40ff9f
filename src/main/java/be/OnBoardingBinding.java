/*
 * Binds the views of the slide-based onboarding layout: a close image, a dots indicator, a next
 * text, a progress bar and a slide pager. inflate builds the view tree and passes it to bind,
 * which finds each id in turn and constructs the binding only when every one exists, so callers
 * can use all five fields without null checks.
 */
package be;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.obnetix.tvremoteforall.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of the slide-based onboarding (OnBoardingActivity2).
 * Built from {@code R.layout.activity_on_boarding2}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class OnBoardingBinding {

    /**
     * This is the root view given to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    public final ImageView cross;

    public final DotsIndicator dotsIndicator;

    public final TextView next;

    public final ProgressBar progressBar;

    public final ViewPager slidesPager;

    public OnBoardingBinding(ConstraintLayout root, ImageView cross, DotsIndicator dotsIndicator, TextView next, ProgressBar progressBar, ViewPager slidesPager) {
        this.rootLayout = root;
        this.cross = cross;
        this.dotsIndicator = dotsIndicator;
        this.next = next;
        this.progressBar = progressBar;
        this.slidesPager = slidesPager;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is never attached by the inflater; it is added to parent here when asked, which
     * needs a non-null parent.
     */
    public static OnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_boarding2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnBoardingBinding bind(View rootView) {
        int id;
        // id always holds the id of the current lookup, so a break leaves it naming the missing
        // view. For example, if next is absent, cross and dotsIndicator are found and id stays
        // R.id.next.
        missingId: {
            id = R.id.cross;
            ImageView cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }
            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            id = R.id.next;
            TextView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.slidesPager;
            // The result is cast to ViewPager on assignment, so a view with this id but of another
            // class throws ClassCastException rather than being reported as missing.
            ViewPager slidesPager = ViewBindings.findChildViewById(rootView, id);
            if (slidesPager == null) {
                break missingId;
            }
            // Only reached when all five lookups succeeded; the root itself must be a
            // ConstraintLayout.
            return new OnBoardingBinding((ConstraintLayout) rootView, cross, dotsIndicator, next, progressBar, slidesPager);
        }
        // Reports the first missing view by its resource name.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
