/*
 * Binds the views of the onboarding pager layout: a dots indicator, three text buttons and the
 * slide pager. It has the same simple name as the binding in package be but is built from a
 * different layout with other ids. inflate creates the tree and passes it to bind, which looks up
 * each id in order and throws as soon as one is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.obnetix.tvremoteforall.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * View binding of the onboarding pager (OnBoardingActivity).
 * Built from {@code R.layout.activity_on_boarding}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class OnBoardingBinding {

    /**
     * This is the root passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    public final DotsIndicator dotsIndicator;

    public final TextView getStartedButton;

    public final TextView nextButton;

    public final TextView skipButton;

    public final ViewPager slider;

    public OnBoardingBinding(ConstraintLayout root, DotsIndicator dotsIndicator, TextView getStartedButton, TextView nextButton, TextView skipButton, ViewPager slider) {
        this.rootLayout = root;
        this.dotsIndicator = dotsIndicator;
        this.getStartedButton = getStartedButton;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.slider = slider;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach; when attachToParent is true, the root is added to parent
     * here, so parent must not be null then.
     */
    public static OnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnBoardingBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so when a break leaves the block it holds the missing
        // view's id; with no next_btn in the tree, id stays R.id.next_btn.
        missingId: {
            id = R.id.dots_indicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }
            // Layout ids and field names differ here: get_Started fills getStartedButton, next_btn
            // fills nextButton, and skip_btn fills skipButton.
            id = R.id.get_Started;
            TextView getStartedButton = ViewBindings.findChildViewById(rootView, id);
            if (getStartedButton == null) {
                break missingId;
            }
            id = R.id.next_btn;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.skip_btn;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            id = R.id.slider;
            ViewPager slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            // This runs only when all five views were found, and the root must be a
            // ConstraintLayout for the cast.
            return new OnBoardingBinding((ConstraintLayout) rootView, dotsIndicator, getStartedButton, nextButton, skipButton, slider);
        }
        // The exception message carries the resource name of the first id that was not found.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
