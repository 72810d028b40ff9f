/*
 * Holds typed references to the views of the activity_home layout, so the home screen can read
 * them as fields. Both inflate overloads turn the layout into a view tree and pass its root to
 * bind. bind looks up eighteen views it stores, then six more that only have to exist, always in
 * the same order. It throws on the first id it cannot find. The instance owns nothing beyond these
 * references, all of which point into the one tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the home screen (HomeActivity).
 * Built from {@code R.layout.activity_home}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityHomeBinding {

    /**
     * Private. getRoot is the only accessor, and the root is what callers pass to setContentView
     * or attach elsewhere.
     */
    private final ConstraintLayout rootLayout;

    public final RelativeLayout adView;

    public final FrameLayout adView2;

    public final LinearLayout amazon;

    public final LinearLayout androidTv;

    /**
     * back and back2 are typed as TextView in this layout, unlike the ImageView back of the other
     * screens, so only TextView methods apply to them.
     */
    public final TextView back;

    public final TextView back2;

    /**
     * castTv and tvRemoteCard are ConstraintLayout containers bound from ids of the same names, so
     * each can take a click listener for its whole area.
     */
    public final ConstraintLayout castTv;

    public final LinearLayout lg;

    /**
     * premium is a LottieAnimationView, so its animation is controlled through the Lottie API on
     * this field.
     */
    public final LottieAnimationView premium;

    public final TextView remote;

    public final LinearLayout roku;

    public final LinearLayout samsung;

    public final ImageView setting;

    public final LinearLayout sony;

    public final LinearLayout tcl;

    public final TextView tv;

    public final ConstraintLayout tvRemoteCard;

    public final LinearLayout vizio;

    /**
     * Assigns the references without validation. Only bind guarantees that none is null, so direct
     * callers must keep that rule themselves.
     */
    public ActivityHomeBinding(ConstraintLayout root, RelativeLayout adView, FrameLayout adView2, LinearLayout amazon, LinearLayout androidTv, TextView back, TextView back2, ConstraintLayout castTv, LinearLayout lg, LottieAnimationView premium, TextView remote, LinearLayout roku, LinearLayout samsung, ImageView setting, LinearLayout sony, LinearLayout tcl, TextView tv, ConstraintLayout tvRemoteCard, LinearLayout vizio) {
        this.rootLayout = root;
        this.adView = adView;
        this.adView2 = adView2;
        this.amazon = amazon;
        this.androidTv = androidTv;
        this.back = back;
        this.back2 = back2;
        this.castTv = castTv;
        this.lg = lg;
        this.premium = premium;
        this.remote = remote;
        this.roku = roku;
        this.samsung = samsung;
        this.setting = setting;
        this.sony = sony;
        this.tcl = tcl;
        this.tv = tv;
        this.tvRemoteCard = tvRemoteCard;
        this.vizio = vizio;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Uses a null parent and no attachment. The root's layout_ attributes are then not turned
        // into layout params until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so that the returned root is the layout itself rather
        // than the parent, and attaches it by hand afterwards. If attachToParent is true and
        // parent is null, parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHomeBinding bind(View rootView) {
        int id;
        // Every failed check breaks out of this block while id still names the failed lookup, so
        // one throw after the block reports whichever view was missing first.
        missingId: {
            id = R.id.adView;
            // The type of findChildViewById is inferred from the local variable. A view that has
            // this id but a different class fails with ClassCastException at the assignment,
            // rather than being reported as missing.
            RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.adView2;
            FrameLayout adView2 = ViewBindings.findChildViewById(rootView, id);
            if (adView2 == null) {
                break missingId;
            }
            id = R.id.amazon;
            LinearLayout amazon = ViewBindings.findChildViewById(rootView, id);
            if (amazon == null) {
                break missingId;
            }
            id = R.id.androidTv;
            LinearLayout androidTv = ViewBindings.findChildViewById(rootView, id);
            if (androidTv == null) {
                break missingId;
            }
            id = R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.back2;
            TextView back2 = ViewBindings.findChildViewById(rootView, id);
            if (back2 == null) {
                break missingId;
            }
            id = R.id.castTv;
            ConstraintLayout castTv = ViewBindings.findChildViewById(rootView, id);
            if (castTv == null) {
                break missingId;
            }
            id = R.id.lg;
            LinearLayout lg = ViewBindings.findChildViewById(rootView, id);
            if (lg == null) {
                break missingId;
            }
            id = R.id.premium;
            LottieAnimationView premium = ViewBindings.findChildViewById(rootView, id);
            if (premium == null) {
                break missingId;
            }
            id = R.id.remote;
            TextView remote = ViewBindings.findChildViewById(rootView, id);
            if (remote == null) {
                break missingId;
            }
            id = R.id.roku;
            LinearLayout roku = ViewBindings.findChildViewById(rootView, id);
            if (roku == null) {
                break missingId;
            }
            id = R.id.samsung;
            LinearLayout samsung = ViewBindings.findChildViewById(rootView, id);
            if (samsung == null) {
                break missingId;
            }
            id = R.id.setting;
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }
            id = R.id.sony;
            LinearLayout sony = ViewBindings.findChildViewById(rootView, id);
            if (sony == null) {
                break missingId;
            }
            id = R.id.tcl;
            LinearLayout tcl = ViewBindings.findChildViewById(rootView, id);
            if (tcl == null) {
                break missingId;
            }
            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }
            id = R.id.tvRemoteCard;
            ConstraintLayout tvRemoteCard = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteCard == null) {
                break missingId;
            }
            id = R.id.vizio;
            LinearLayout vizio = ViewBindings.findChildViewById(rootView, id);
            if (vizio == null) {
                break missingId;
            }
            // From imageView13 to tvAdLoading, the views are requested only as View and compared
            // with null. They must exist in the layout, but the binding keeps no reference to
            // them.
            id = R.id.imageView13;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imageView14;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rectangle;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.title;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv2;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvAdLoading;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Reached only when all twenty-four lookups succeeded. The cast throws
            // ClassCastException if the root of the layout is not a ConstraintLayout.
            return new ActivityHomeBinding((ConstraintLayout) rootView, adView, adView2, amazon, androidTv, back, back2, castTv, lg, premium, remote, roku, samsung, setting, sony, tcl, tv, tvRemoteCard, vizio);
        }
        // Example: if premium is absent, lookups from adView through lg succeed, id is
        // R.id.premium at the break, and the message ends with id/premium. The lookups after it
        // never run.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
