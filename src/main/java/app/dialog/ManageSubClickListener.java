package app.dialog;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.WifiActivity;

/**
 * Merged click listener: kind selects the branch and the type target must have.
 * 0 cast menu screen-mirror card, 1 home Roku tile, 2 premium manage subscription,
 * 4 Wi-Fi screen connect button.
 */
public final class ManageSubClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    /**
     * target's type must match kind: CastTvActivity for 0, HomeActivity for 1, PremiumActivity for
     * 2, WifiActivity for 4. A mismatch throws ClassCastException on click.
     */
    public ManageSubClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The Wi-Fi state permission goes through the screen's Wi-Fi launcher; its answer
                // (WifiResultCallback) starts the Wi-Fi check, which opens the mirror screen or
                // the Wi-Fi screen.
                CastTvActivity activity = (CastTvActivity) target;
                // Launched on every tap; what follows happens only in the launcher's callback, not
                // here.
                activity.wifiLauncher.launch(Manifest.permission.ACCESS_WIFI_STATE);
                return;
            }
            case 1:
                // Brand tile: shared search handler with feedback and ad pacing.
                ((HomeActivity) target).btnClick(view);
                return;
            case 2: {
                // Google Play's subscription page for this app's product.
                PremiumActivity activity = (PremiumActivity) target;
                // Opened as a plain VIEW intent, so the Play Store app or a browser can handle it.
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + activity.productId
                        + "&package=" + activity.getPackageName());
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    // With no app for the link the user gets a toast instead of a crash.
                    Toast.makeText(activity, "You don't have an app installed to open this URL.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                WifiActivity activity = (WifiActivity) target;
                // The Wi-Fi screen stays open below the system settings, so the user comes back to
                // it.
                activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                return;
            }
            default:
                // Kind 3 and any other value are not handled.
                throw new IllegalArgumentException("ManageSubClickListener kind " + kind);
        }
    }
}
