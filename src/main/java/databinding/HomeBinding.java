/*
 * Binds the views of the fragment_home layout to typed final fields, so the fragment can use them
 * without repeated lookups. The inflate overloads inflate the layout and delegate to bind. bind
 * finds eleven stored views and then nineteen views that only have to be present, always in the
 * same order. The first id that cannot be found ends the bind with an exception naming it. Unlike
 * the other bindings, this layout has no ad container views, and its root is a public field as
 * well as being returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the brand grid shown by HomeFragment.
 * Built from {@code R.layout.fragment_home}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class HomeBinding {

    /** Root of the layout. */
    public final ConstraintLayout root;

    public final CardView amazonTv;

    public final CardView androidTV;

    public final ImageView back;

    public final CardView hisense;

    public final CardView lg;

    /**
     * premium is a LottieAnimationView, so its playback is controlled through the Lottie API on
     * this field.
     */
    public final LottieAnimationView premium;

    public final CardView roku;

    public final CardView samsung;

    public final CardView sony;

    public final CardView tcl;

    public final CardView vizio;

    /**
     * Assigns every reference without checking it. bind is the path that ensures all of them are
     * non-null.
     */
    public HomeBinding(ConstraintLayout root, CardView amazonTv, CardView androidTV, ImageView back, CardView hisense, CardView lg, LottieAnimationView premium, CardView roku, CardView samsung, CardView sony, CardView tcl, CardView vizio) {
        this.root = root;
        this.amazonTv = amazonTv;
        this.androidTV = androidTV;
        this.back = back;
        this.hisense = hisense;
        this.lg = lg;
        this.premium = premium;
        this.roku = roku;
        this.samsung = samsung;
        this.sony = sony;
        this.tcl = tcl;
        this.vizio = vizio;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static HomeBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent, so no parent-derived layout params are applied and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and never attaches during inflation, so the root
        // comes back and not the parent. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeBinding bind(View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still holding the id that failed, and
        // control reaches the one throw below.
        missingId: {
            id = R.id.amazonTv;
            // The CardView type is inferred from this local. A view that has this id but another
            // class throws ClassCastException at the assignment instead of being reported as
            // missing.
            CardView amazonTv = ViewBindings.findChildViewById(rootView, id);
            if (amazonTv == null) {
                break missingId;
            }
            id = R.id.androidTV;
            CardView androidTV = ViewBindings.findChildViewById(rootView, id);
            if (androidTV == null) {
                break missingId;
            }
            id = R.id.back;
            // back is an ImageView in this layout, while the card fields around it are CardView.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.hisense;
            CardView hisense = ViewBindings.findChildViewById(rootView, id);
            if (hisense == null) {
                break missingId;
            }
            id = R.id.lg;
            CardView lg = ViewBindings.findChildViewById(rootView, id);
            if (lg == null) {
                break missingId;
            }
            id = R.id.premium;
            LottieAnimationView premium = ViewBindings.findChildViewById(rootView, id);
            if (premium == null) {
                break missingId;
            }
            id = R.id.roku;
            CardView roku = ViewBindings.findChildViewById(rootView, id);
            if (roku == null) {
                break missingId;
            }
            id = R.id.samsung;
            CardView samsung = ViewBindings.findChildViewById(rootView, id);
            if (samsung == null) {
                break missingId;
            }
            id = R.id.sony;
            CardView sony = ViewBindings.findChildViewById(rootView, id);
            if (sony == null) {
                break missingId;
            }
            id = R.id.tcl;
            CardView tcl = ViewBindings.findChildViewById(rootView, id);
            if (tcl == null) {
                break missingId;
            }
            id = R.id.vizio;
            CardView vizio = ViewBindings.findChildViewById(rootView, id);
            if (vizio == null) {
                break missingId;
            }
            // From image to image9, each view is requested as View and only tested against null.
            // They are required, but no field keeps them.
            id = R.id.image;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image1;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image3;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image4;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image5;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image6;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image7;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image8;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image9;
            if (ViewBindings.<View>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // title and the tv_name ids must also be present. The TextView type argument fixes
            // only the call's inferred type, and the result is only compared with null.
            id = R.id.title;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name1;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name3;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name4;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name5;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name6;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name7;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_name8;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // tv_name9 is the last required id. Passing it means all thirty lookups succeeded.
            id = R.id.tv_name9;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout. A layout whose root is another class throws
            // ClassCastException here.
            return new HomeBinding((ConstraintLayout) rootView, amazonTv, androidTV, back, hisense, lg, premium, roku, samsung, sony, tcl, vizio);
        }
        // Example: if tv_name4 is absent, every stored card and all image ids were found, id is
        // R.id.tv_name4 at the break, and the message ends with id/tv_name4.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
