/*
 * Exercises PremiumActivity and PremiumSubActivity under Robolectric: a subscribe click that must
 * not make the user premium, a purchase injected through BillingProcessor.testPurchase, the
 * subscription and privacy pages, and the screen that close or back return to. The return target
 * is chosen by static flags on CastTvActivity.Defaults and the fragments, so
 * framesFollowTheClock() resets them before each test. Each PremiumActivity built through open()
 * is tracked in opened so closeScreens() can destroy it afterwards. premium() reads the resulting
 * state back from the isPremiumPurchased key.
 */
package com.obnetix.tvremoteforall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnetix.tvremoteforall.activities.CastTvActivity;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.PremiumSubActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.remote.control.ControlFragment;
import app.remote.control.HomeFragment;
import app.remote.control.RemoteFragment;
import app.remote.control.SettingsFragment;
import billing.BillingProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium screens: subscribe (unpaid), a test-only purchase, the pages and the way back. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void framesFollowTheClock() {
        // Defaults.enabled makes back target CastTvActivity; the close/back test sets it and
        // checks that back clears it again.
        CastTvActivity.Defaults.enabled = false;
        SettingsFragment.shouldRefresh = false;
        HomeFragment.premiumOpened = false;
        RemoteFragment.premiumRequested = false;
        ControlFragment.openedPremium = false;
        // The pulse restarts itself forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Controllers are kept rather than activities because destroy() has to be driven through the
     * controller.
     */
    private final List<ActivityController<PremiumActivity>> opened = new ArrayList<>();

    /** Closes the screens (and so their billing connections, which a test purchase would reach). */
    @After
    public void closeScreens() {
        for (ActivityController<PremiumActivity> controller : opened) controller.destroy();
    }

    private PremiumActivity open() {
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private static boolean premium() {
        // The default false means a missing key counts as not premium.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .getBoolean("isPremiumPurchased", false);
    }

    private static Intent next(Activity activity) {
        // Drains the main looper first, so an activity started from a posted task is also seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void unlockStaysUnpaidUntilATestPurchaseThenHomeShowsNoBanner() {
        SplashActivity.splashDone = false;
        PremiumActivity screen = open();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.unlock_premium).performClick();
        // Two seconds of clock after the subscribe click let scheduled work run; the user must
        // still be unpaid and the screen still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(premium());
        assertFalse(screen.isFinishing());

        // testPurchase completes a purchase for this screen's productId: after 100 ms the flag is
        // stored, and after another 1500 ms HomeActivity has been started.
        BillingProcessor.testPurchase(screen.productId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(premium());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(HomeActivity.class.getName(), next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With isPremiumPurchased set, HomeActivity leaves its adView container empty.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void manageSubscriptionAndPrivacyOpenTheirPages() {
        PremiumActivity screen = open();
        screen.findViewById(R.id.manage_sub).performClick();
        // The expected address ends with the app's own package name, read from the screen at run
        // time.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=1month_removeads_11.99&package="
                + screen.getPackageName(), next(screen).getDataString());
        screen.findViewById(R.id.privacy_policy).performClick();
        // Only the action of the privacy intent is checked, not its address.
        assertEquals(Intent.ACTION_VIEW, next(screen).getAction());
    }

    @Test
    public void closeAndBackReturnWhereTheCallerFlagsSay() {
        PremiumActivity fromHome = open();
        // With no caller flag set, close goes to HomeActivity and sets HomeFragment.premiumOpened.
        fromHome.findViewById(R.id.btn_close).performClick();
        assertEquals(HomeActivity.class.getName(), next(fromHome).getComponent().getClassName());
        assertTrue(HomeFragment.premiumOpened);

        PremiumActivity fromMain = open();
        // Back on a second screen returns to MainActivity, although close on the first went home.
        fromMain.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(fromMain).getComponent().getClassName());

        CastTvActivity.Defaults.enabled = true;
        PremiumActivity fromCast = open();
        fromCast.onBackPressed();
        assertEquals(CastTvActivity.class.getName(), next(fromCast).getComponent().getClassName());
        assertFalse(CastTvActivity.Defaults.enabled);
        assertEquals(2, SplashActivity.launchCount);
    }

    @Test
    public void subscriptionOfferShowsItsPriceDoesNothingOnPayAndClosesOnBroadcast() {
        PremiumSubActivity offer = Robolectric.buildActivity(PremiumSubActivity.class).setup().get();
        // The price is matched with contains, so the text around it can change.
        assertTrue(((TextView) offer.findViewById(R.id.subs_price)).getText().toString().contains("$4.99"));
        offer.findViewById(R.id.btn_pay).performClick();
        // Pay starts nothing and leaves the offer open; only the CLOSE_PREMIUM broadcast closes
        // it, after a short clock advance for delivery.
        assertNull(next(offer));
        assertFalse(offer.isFinishing());
        offer.sendBroadcast(new Intent("CLOSE_PREMIUM"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(offer.isFinishing());
    }
}
