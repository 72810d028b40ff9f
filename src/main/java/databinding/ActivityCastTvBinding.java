/*
 * Wraps the views of the activity_cast_tv layout in typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. An instance holds only references into that one inflated
 * tree and keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the cast menu screen (CastTvActivity).
 * Built from {@code R.layout.activity_cast_tv}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityCastTvBinding {

    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final RelativeLayout adView;

    public final FrameLayout adView2;

    public final ImageView back;

    public final CardView castCardView;

    public final CardView documents;

    public final CardView picture;

    public final TextView screnTV;

    public final ImageView setting;

    public final CardView videos;

    /**
     * Stores the views as given, with no checks. Only bind ensures that none is null, so a caller
     * who builds an instance directly must ensure that itself.
     */
    public ActivityCastTvBinding(ConstraintLayout root, RelativeLayout adView, FrameLayout adView2, ImageView back, CardView castCardView, CardView documents, CardView picture, TextView screnTV, ImageView setting, CardView videos) {
        this.rootLayout = root;
        this.adView = adView;
        this.adView2 = adView2;
        this.back = back;
        this.castCardView = castCardView;
        this.documents = documents;
        this.picture = picture;
        this.screnTV = screnTV;
        this.setting = setting;
        this.videos = videos;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivityCastTvBinding inflate(LayoutInflater inflater) {
        // Passes a null parent. The root is then created without layout params derived from a
        // parent, and it is never attached.
        return inflate(inflater, null, false);
    }

    public static ActivityCastTvBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and passes parent only so the root gets layout params that
        // fit it; attaching is then done by hand. If attachToParent is true and parent is null,
        // the addView call throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_cast_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCastTvBinding bind(View rootView) {
        int id;
        // Each failed lookup leaves the labelled block through its own break while id still holds
        // the id that failed, so the single throw after the block serves every lookup.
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
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.castCardView;
            CardView castCardView = ViewBindings.findChildViewById(rootView, id);
            if (castCardView == null) {
                break missingId;
            }
            id = R.id.documents;
            CardView documents = ViewBindings.findChildViewById(rootView, id);
            if (documents == null) {
                break missingId;
            }
            id = R.id.picture;
            CardView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }
            id = R.id.screnTV;
            TextView screnTV = ViewBindings.findChildViewById(rootView, id);
            if (screnTV == null) {
                break missingId;
            }
            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }
            id = R.id.videos;
            CardView videos = ViewBindings.findChildViewById(rootView, id);
            if (videos == null) {
                break missingId;
            }
            // tvAdLoading must be present for bind to succeed, but the view is only tested against
            // null and is not kept in a field.
            id = R.id.tvAdLoading;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, even after every id was found.
            return new ActivityCastTvBinding((ConstraintLayout) rootView, adView, adView2, back, castCardView, documents, picture, screnTV, setting, videos);
        }
        // Example: if the videos card is absent, id still holds R.id.videos at the break, so the
        // message ends with the resource name ending in id/videos. Views looked up before it were
        // found, and tvAdLoading was never checked.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
