package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.WifiActivity;

/**
 * Merged click listener: kind selects the branch and the type target must have.
 * 0 cast menu settings icon, 1 home LG tile, 2 premium privacy policy, 4 Wi-Fi screen icon.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    // PLACEHOLDER: the code names no privacy policy address anywhere; this stands in for it.
    public static final String PRIVACY_POLICY_URL = "https://studio.example/privacy-policy";
    public final Object target;
    public final int kind;

    /**
     * target's type must match kind: CastTvActivity for 0, HomeActivity for 1, PremiumActivity for
     * 2, WifiActivity for 4. A mismatch throws ClassCastException on click.
     */
    public PrivacyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CastTvActivity activity = (CastTvActivity) target;
                // Marks that settings were opened from the cast menu, so the premium screen's back
                // returns there (home's settings button clears the same flag).
                CastTvActivity.Defaults.enabled = true;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                // The cast menu is finished, so the flag, not the back stack, decides where back
                // from premium goes.
                activity.finish();
                return;
            }
            case 1:
                // Brand tile: shared search handler with feedback and ad pacing.
                ((HomeActivity) target).btnClick(view);
                return;
            case 2: {
                PremiumActivity activity = (PremiumActivity) target;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
                } catch (ActivityNotFoundException e) {
                    // With no app for the link the user gets a toast instead of a crash.
                    Toast.makeText(activity, "You don't have an app installed to open this URL.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                // The Wi-Fi icon leads to the system Wi-Fi settings, like the connect button.
                WifiActivity activity = (WifiActivity) target;
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                return;
            }
            default:
                // Kind 3 and any other value are not handled.
                throw new IllegalArgumentException("PrivacyClickListener kind " + kind);
        }
    }
}
