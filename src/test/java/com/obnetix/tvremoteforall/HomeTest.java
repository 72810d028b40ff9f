/*
 * Exercises HomeActivity and TvBrandsActivity through their tiles and dialogs, reading each
 * started intent after idling the main looper. The static SplashActivity.launchCount is the ad
 * pacing both screens share. Each tile action adds one, and for a free user the third resets it to
 * 0, while a premium user's count keeps rising. Tests set the count directly to reach that point.
 * Premium state is the isPremiumPurchased flag in MyAppPreferences, written before a screen is
 * built. The exit dialog and the notification request are driven by clicking views and by calling
 * onRequestPermissionsResult.
 */
package com.obnetix.tvremoteforall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;
import com.obnetix.tvremoteforall.activities.TvBrandsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen: its tiles, the shared ad pacing, the exit dialog, the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void freshCount() {
        // The counter is static, so without this it would keep the clicks from the previous test.
        SplashActivity.launchCount = 0;
    }

    /**
     * Returns the started class name, or null when nothing was started.
     */
    private static String next(android.app.Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * commit() is synchronous, so the next screen's onCreate already sees the flag.
     */
    private static void premium(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPremiumPurchased", on).commit();
    }

    /**
     * Two tiles take the count from 0 to 2, and the third click takes the pacing path and restarts
     * the count at 0. Opening settings also finishes home.
     */
    @Test
    public void tilesOpenTheirScreensAndEveryThirdActionPassesTheInterstitial() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(R.id.samsung).performClick();
        assertEquals(SearchActivity.class.getName(), next(home));
        home.findViewById(R.id.tvRemoteCard).performClick();
        assertEquals(TvBrandsActivity.class.getName(), next(home));
        assertEquals(2, SplashActivity.launchCount);
        // Third action: the interstitial stand-in fails at once, the cast menu opens, the count restarts.
        home.findViewById(R.id.castTv).performClick();
        assertEquals(CastTvActivity.class.getName(), next(home));
        assertEquals(0, SplashActivity.launchCount);

        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingsActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogAsksForFeedbackThenMailsItAndHighRatingsOpenThePlayPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clears intents queued during setup, such as the notification permission prompt, so that
        // next() sees only what the dialog starts.
        shadowOf(home).clearNextStartedActivities();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView yes = dialog.findViewById(R.id.yes);
        EditText feedback = dialog.findViewById(R.id.feedback_content);

        // With an empty feedback box, yes shows a toast and starts nothing.
        yes.performClick();
        assertEquals("Please type your feedback to Send!", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));

        feedback.setText("the volume key is slow");
        yes.performClick();
        // The mail intent goes to one fixed package and carries the typed text as EXTRA_TEXT.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("the volume key is slow", mail.getStringExtra(Intent.EXTRA_TEXT));

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        // A rating of 5 hides the feedback box, and yes then opens the store page as a VIEW intent
        // instead of mail.
        assertEquals(View.GONE, feedback.getVisibility());
        yes.performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall", play.getDataString());

        // Choosing no ends the app by finishing home.
        dialog.findViewById(R.id.no).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * A free user's banner container gets a child view, while a premium one gets none and adView2
     * is GONE. Starting from 2, a premium tap takes the count to 3 instead of resetting it.
     */
    @Test
    public void premiumUsersSkipTheBannerAndTheInterstitialButStillCount() {
        HomeActivity free = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(((ViewGroup) free.findViewById(R.id.adView)).getChildCount() > 0);

        premium(true);
        SplashActivity.launchCount = 2;
        HomeActivity paid = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) paid.findViewById(R.id.adView)).getChildCount());
        assertEquals(View.GONE, paid.findViewById(R.id.adView2).getVisibility());
        paid.findViewById(R.id.roku).performClick();
        assertEquals(SearchActivity.class.getName(), next(paid));
        assertEquals(3, SplashActivity.launchCount);

        paid.findViewById(R.id.premium).performClick();
        assertEquals(PremiumActivity.class.getName(), next(paid));
        premium(false);
    }

    @Test
    public void notificationPromptIsAskedAndItsRefusalIsToldAndLetsAdsShowAgain() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(SplashActivity.showAds);

        // The screen's own request code is used so that its handler matches the request.
        home.onRequestPermissionsResult(home.notificationPermissionRequestCode,
                new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{-1});
        assertEquals("You won't be able to receive Notifications for TV Remote", ShadowToast.getTextOfLatestToast());
        // The looper is advanced 1.5 s before showAds is read, which lets delayed work posted by
        // the handler run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(SplashActivity.showAds);
    }

    @Test
    public void brandListTilesOpenSearchThroughThePacing() {
        TvBrandsActivity brands = Robolectric.buildActivity(TvBrandsActivity.class).setup().get();
        // With the count at 2 the lg tile is the third action, so it opens search and resets the
        // count to 0.
        SplashActivity.launchCount = 2;
        brands.findViewById(R.id.lg).performClick();
        assertEquals(SearchActivity.class.getName(), next(brands));
        assertEquals(0, SplashActivity.launchCount);
    }
}
