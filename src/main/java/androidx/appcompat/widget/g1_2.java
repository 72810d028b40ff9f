package androidx.appcompat.widget;

import android.content.Intent;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

/**
 * The app's merged runnable (not part of appcompat).
 * Kind 4: HomeActivity's search tiles, after the paced interstitial: open SearchActivity.
 * Kind 5: PremiumActivity, 1.5 s after a purchase made outside the first run: return where the
 * caller flags say, as back does.
 */
public final class g1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                HomeActivity activity = (HomeActivity) target;
                // Home is not finished, so back from SearchActivity returns to it.
                activity.startActivity(new Intent(activity, SearchActivity.class));
                return;
            }
            // onBackPressed keeps the destination in one place, shared with the close button and
            // the back key.
            case 5:
                ((PremiumActivity) target).onBackPressed();
                return;
            default:
                // Only kinds 4 and 5 are handled by this class.
                throw new IllegalArgumentException("g1_2 kind " + kind);
        }
    }
}
