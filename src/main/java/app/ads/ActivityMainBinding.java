/*
 * Inflates or binds the tab screen's layout and hands out its views as final fields. Both inflate
 * overloads end in bind, which looks up five child views in a fixed order. It returns only when
 * all of them are found; otherwise it throws and no binding exists.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the tab screen (MainActivity); {@code rootView} is the layout root itself.
 * Built from {@code R.layout.activity_main}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityMainBinding {

    /**
     * Returned by getRoot. bind passes the same bound view here and to rootView, so both fields
     * hold one object.
     */
    private final ConstraintLayout rootLayout;

    public final RelativeLayout adView;

    public final FrameLayout adView2;

    public final BottomNavigationView bottomView;

    public final ConstraintLayout rootView;

    public final FrameLayout hostFragment;

    public final TextView tvAdLoading;

    /**
     * Performs no null checks of its own; bind is the path that guarantees every argument is
     * non-null.
     */
    public ActivityMainBinding(ConstraintLayout root, RelativeLayout adView, FrameLayout adView2, BottomNavigationView bottomView, ConstraintLayout rootView, FrameLayout hostFragment, TextView tvAdLoading) {
        this.rootLayout = root;
        this.adView = adView;
        this.adView2 = adView2;
        this.bottomView = bottomView;
        this.rootView = rootView;
        this.hostFragment = hostFragment;
        this.tvAdLoading = tvAdLoading;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, then adds the root itself when asked. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        // The first failed lookup breaks out with id still naming that view. For example, if
        // bottom_view is absent, the loop stops there and later views are not searched.
        missingId: {
            id = R.id.adView;
            RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.adView2;
            FrameLayout adView2 = ViewBindings.findChildViewById(rootView, id);
            if (adView2 == null) {
                break missingId;
            }
            id = R.id.bottom_view;
            BottomNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }
            id = R.id.host_fragment;
            FrameLayout hostFragment = ViewBindings.findChildViewById(rootView, id);
            if (hostFragment == null) {
                break missingId;
            }
            id = R.id.tvAdLoading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }
            // Casts the bound view to ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityMainBinding((ConstraintLayout) rootView, adView, adView2, bottomView, (ConstraintLayout) rootView, hostFragment, tvAdLoading);
        }
        // getResourceName returns the package-qualified "type/name" form, so the message shows the
        // full resource name, not a bare number.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
