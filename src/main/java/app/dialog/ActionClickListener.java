/*
 * Dispatches a view click by actionId to a target object cast to the type that id expects. Id 0
 * closes an image viewer, id 1 runs the start-casting step on the mirroring screen, and any other
 * id forwards to the home fragment's search handler. The cast happens at click time, so a target
 * of the wrong type fails only when clicked.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnetix.tvremoteforall.activities.ImageViewActivity;
import com.obnetix.tvremoteforall.activities.ScreenMirrorActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import app.ads2.AdHelper;
import app.remote.control.HomeFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ActionClickListener(Object object, int n) {
        this.actionId = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                Activity activity = (ImageViewActivity)this.target;
                activity.finish();
                return;
            }
            case 1: {
                ScreenMirrorActivity screenMirrorActivity = (ScreenMirrorActivity)this.target;
                Bundle bundle = new Bundle();
                bundle.putString("cast_tv_start_casting", "Start Casting button clicked");
                FirebaseAnalytics firebaseAnalytics = SplashActivity.analytics;
                // Logging is skipped when the shared analytics instance is null.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("cast_tv_start_casting", bundle);
                }
                SplashActivity.showAds = true;
                int launchCount = SplashActivity.launchCount;
                // The shared launchCount gates ads. Starting from 0, the first two clicks raise it
                // to 1 and 2 and open the dialog directly. On the third click, for a non-premium
                // user, it shows an ad, resets the count to 0 and opens the dialog after the ad.
                if (launchCount >= 2 && !screenMirrorActivity.isPremium) {
                    AdHelper.showAd(screenMirrorActivity, () -> screenMirrorActivity.showInstructionDialog());
                    SplashActivity.launchCount = 0;
                } else {
                    SplashActivity.launchCount = launchCount + 1;
                    // showAds was raised above and is cleared again on the path without an ad.
                    SplashActivity.showAds = false;
                    screenMirrorActivity.showInstructionDialog();
                }
                return;
            }
            default:
                ((HomeFragment)this.target).onSearchClicked(view);
                return;
        }
    }
}
