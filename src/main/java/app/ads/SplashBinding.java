/*
 * Inflates or binds the splash layout and exposes its two Lottie animation views and two text
 * views. Each path ends in bind, which checks the four ids in a fixed order. Either every view is
 * found and a binding is returned, or the call throws.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the splash screen (SplashActivity).
 * Built from {@code R.layout.activity_splash}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class SplashBinding {

    /**
     * Returned by getRoot; it is the same view that bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final LottieAnimationView imageView10;

    public final LottieAnimationView lottieFile;

    public final TextView textView14;

    public final TextView textview;

    public SplashBinding(ConstraintLayout root, LottieAnimationView imageView10, LottieAnimationView lottieFile, TextView textView14, TextView textview) {
        this.rootLayout = root;
        this.imageView10 = imageView10;
        this.lottieFile = lottieFile;
        this.textView14 = textView14;
        this.textview = textview;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the layout directly; addView runs only when asked, and a null
        // parent then throws.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        int id;
        // Each miss breaks out of this block with id holding that view's id. If textView14 is
        // missing, textview is never searched.
        missingId: {
            id = R.id.imageView10;
            LottieAnimationView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }
            id = R.id.lottieFile;
            LottieAnimationView lottieFile = ViewBindings.findChildViewById(rootView, id);
            if (lottieFile == null) {
                break missingId;
            }
            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }
            id = R.id.textview;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout.
            return new SplashBinding((ConstraintLayout) rootView, imageView10, lottieFile, textView14, textview);
        }
        // The resource name, not the numeric id, goes into the exception message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
