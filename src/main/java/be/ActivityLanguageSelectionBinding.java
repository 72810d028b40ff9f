/*
 * Holds the views of the language list layout for the screen that inflates it. inflate builds the
 * view tree and passes it to bind, which looks up each required id in turn and calls the
 * constructor only once all of them are found. A missing id ends the lookup at once with an
 * exception, so a built binding has every field set.
 */
package be;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the language list (LanguageSelectionActivity); {@code selectButton} is the {@code select} view.
 * Built from {@code R.layout.activity_language_selection}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityLanguageSelectionBinding {

    /**
     * This is the inflated root itself, cast from the view that bind was given; getRoot is the
     * only way out for it.
     */
    private final ConstraintLayout rootLayout;

    public final RelativeLayout adView;

    public final FrameLayout adView2;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ImageView selectButton;

    public ActivityLanguageSelectionBinding(ConstraintLayout root, RelativeLayout adView, FrameLayout adView2, ProgressBar progressBar, RecyclerView recyclerView, ImageView selectButton) {
        this.rootLayout = root;
        this.adView = adView;
        this.adView2 = adView2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.selectButton = selectButton;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach. The root is added to parent here instead, so bind
     * receives the same root either way; with attachToParent true, a parent must be passed.
     */
    public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLanguageSelectionBinding bind(View rootView) {
        int id;
        // Each step stores the id it is about to look for before the lookup, so after a break, id
        // still names the view that was not found. For example, with no progressBar in the tree,
        // the first two lookups pass and id is left at R.id.progressBar.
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
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.select;
            ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }
            // constraint, textView10 and tvAdLoading are only checked for presence: the layout
            // must contain them, but the binding keeps no field for them.
            id = R.id.constraint;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textView10;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvAdLoading;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // This is reached only when all eight lookups found a view, and the root must itself
            // be a ConstraintLayout for this cast to pass.
            return new ActivityLanguageSelectionBinding((ConstraintLayout) rootView, adView, adView2, progressBar, recyclerView, selectButton);
        }
        // The id becomes its resource name, so the message names the first missing view in lookup
        // order.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
