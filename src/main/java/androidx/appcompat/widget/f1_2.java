package androidx.appcompat.widget;

import android.content.Intent;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;

/**
 * The app's merged runnable (not part of appcompat). Kind 3: PremiumActivity, 1.5 s after a
 * purchase made on the first run (the splash route), goes on to HomeActivity.
 */
public final class f1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public f1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                PremiumActivity activity = (PremiumActivity) target;
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Called right after startActivity so the slide animation applies to this switch
                // to Home.
                activity.overridePendingTransition(R.anim.slide_out_right, R.anim.slide_in_left);
                // Premium is finished, so back from Home does not return to it.
                activity.finish();
                return;
            }
            default:
                // Only kind 3 is handled by this class.
                throw new IllegalArgumentException("f1_2 kind " + kind);
        }
    }
}
