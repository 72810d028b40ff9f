package listeners;

import android.content.Intent;
import android.view.View;

import app.ads2.AdHelper;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;
import com.obnetix.tvremoteforall.activities.TvBrandsActivity;

/**
 * Merged click listener: kind 0 is the TV remote card of HomeActivity, which opens the brand list
 * (TvBrandsActivity) with the home screen's click feedback and ad pacing.
 */
public final class TvRemoteCardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TvRemoteCardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                openWithPacing((HomeActivity) target, view, new Intent((HomeActivity) target, TvBrandsActivity.class));
                return;
            default:
                throw new IllegalArgumentException("TvRemoteCardClickListener kind " + kind);
        }
    }

    /**
     * Home's pacing, as btnClick counts it: feedback by the saved switches, then for non-premium
     * users every third action shows the interstitial first (its failure or dismissal goes on).
     */
    public static void openWithPacing(HomeActivity activity, View view, Intent intent) {
        if (activity.vibrationEnabled) {
            view.performHapticFeedback(1, 2);
        }
        // Sound being on is not enough; the player may be null, so both are checked.
        if (activity.soundEnabled && activity.clickSoundPlayer != null) {
            activity.clickSoundPlayer.start();
        }
        SplashActivity.showAds = true;
        // Worked count: opens at 0 and 1 go straight through, raising it to 2. The third open
        // shows the ad and resets it to 0. Premium users never see the ad but still raise the
        // count.
        if (SplashActivity.launchCount < 2 || activity.isPremium) {
            ++SplashActivity.launchCount;
            activity.startActivity(intent);
        } else {
            // The count is reset as soon as the ad is asked for, not when it closes, so the next
            // two opens skip the ad.
            AdHelper.showInterstitial(activity, () -> activity.startActivity(intent));
            SplashActivity.launchCount = 0;
        }
    }
}
