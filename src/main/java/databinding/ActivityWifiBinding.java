/*
 * Binds the views of the activity_wifi layout to typed fields, some of them under names that
 * differ from their ids. Both inflate overloads produce the view tree and pass its root to bind.
 * bind looks up seven stored views, then eight views that only need to exist, and throws on the
 * first absent id. The fields are final and hold only references into that tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.obnetix.tvremoteforall.R;

/**
 * View binding of the Wi-Fi screen (WifiActivity): {@code backButton} is the {@code back} view, {@code wifiIcon}
 * the Wi-Fi on/off icon ({@code btnOnOff}), {@code closeButton} the network card ({@code wifi_cv}).
 * Built from {@code R.layout.activity_wifi}; {@link #bind(View)} finds each view by id and names
 * the first missing one.
 */
public final class ActivityWifiBinding {

    /** Root of the layout. */
    public final ConstraintLayout root;

    public final RelativeLayout adContainerView;

    public final FrameLayout adContainerView2;

    public final ImageView arrowImg;

    public final ImageView backButton;

    public final ImageView wifiIcon;

    public final CardView conectWifiBtn;

    public final CardView closeButton;

    /**
     * Stores the references as passed. Non-null values are guaranteed only when the instance comes
     * from bind.
     */
    public ActivityWifiBinding(ConstraintLayout root, RelativeLayout adContainerView, FrameLayout adContainerView2, ImageView arrowImg, ImageView backButton, ImageView wifiIcon, CardView conectWifiBtn, CardView closeButton) {
        this.root = root;
        this.adContainerView = adContainerView;
        this.adContainerView2 = adContainerView2;
        this.arrowImg = arrowImg;
        this.backButton = backButton;
        this.wifiIcon = wifiIcon;
        this.conectWifiBtn = conectWifiBtn;
        this.closeButton = closeButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityWifiBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is inflated with no parent-derived layout params and is
        // left detached.
        return inflate(inflater, null, false);
    }

    public static ActivityWifiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root is returned and not the parent, then attaches it
        // manually when asked. Calling with attachToParent true and a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWifiBinding bind(View rootView) {
        int id;
        // Any lookup that returns null leaves the labelled block with id still set to that id, and
        // control falls through to the single throw.
        missingId: {
            id = R.id.adContainerView;
            RelativeLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.adContainerView2;
            FrameLayout adContainerView2 = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView2 == null) {
                break missingId;
            }
            id = R.id.arrowImg;
            ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
            if (arrowImg == null) {
                break missingId;
            }
            id = R.id.back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.btnOnOff;
            // The btnOnOff view is stored as wifiIcon. An ImageView is expected, and a view of
            // another class with this id causes ClassCastException at this assignment.
            ImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
            if (wifiIcon == null) {
                break missingId;
            }
            id = R.id.conectWifiBtn;
            CardView conectWifiBtn = ViewBindings.findChildViewById(rootView, id);
            if (conectWifiBtn == null) {
                break missingId;
            }
            id = R.id.wifi_cv;
            CardView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // greetText through wifi_status are required but not stored; each result is only
            // compared with null. The explicit type arguments fix the call's inferred type and do
            // not change what is tested.
            id = R.id.greetText;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imageView4;
            if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.imgMap;
            if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textView15;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.toolbar2;
            if (ViewBindings.<ConstraintLayout>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvAdLoading;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.wifi_name;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.wifi_status;
            if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, and any other root class throws
            // ClassCastException even though every lookup passed.
            return new ActivityWifiBinding((ConstraintLayout) rootView, adContainerView, adContainerView2, arrowImg, backButton, wifiIcon, conectWifiBtn, closeButton);
        }
        // Example: wifi_status is the last check. If it alone is absent, every stored view was
        // found, yet bind still fails with a message ending in id/wifi_status.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
