/*
 * Holds the back image and the two text views of the screen mirroring layout. inflate builds the
 * layout and hands it to bind, which checks each id in a fixed order and builds the binding only
 * when all are present; otherwise it throws, naming the first missing one.
 */
package be;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the screen mirroring screen (ScreenMirrorActivity).
 * Built from {@code R.layout.activity_screen_mirror}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityScreenMirrorBinding {

    private final ConstraintLayout rootLayout;

    public final ImageView back;

    public final TextView disconnect;

    public final TextView startMirroring;

    public ActivityScreenMirrorBinding(ConstraintLayout root, ImageView back, TextView disconnect, TextView startMirroring) {
        this.rootLayout = root;
        this.back = back;
        this.disconnect = disconnect;
        this.startMirroring = startMirroring;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivityScreenMirrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches on its own; the root is added to parent afterwards, so bind always
     * works on the root view directly.
     */
    public static ActivityScreenMirrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_screen_mirror, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityScreenMirrorBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after a break it holds the id of the missing view. With
        // only back present, id ends as R.id.disconnect.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.disconnect;
            TextView disconnect = ViewBindings.findChildViewById(rootView, id);
            if (disconnect == null) {
                break missingId;
            }
            id = R.id.startMirroring;
            TextView startMirroring = ViewBindings.findChildViewById(rootView, id);
            if (startMirroring == null) {
                break missingId;
            }
            // The root view must be a ConstraintLayout, or this cast throws instead of the
            // missing-view exception.
            return new ActivityScreenMirrorBinding((ConstraintLayout) rootView, back, disconnect, startMirroring);
        }
        // Turns the numeric id into its resource name so the message says which view the layout
        // lacks.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
