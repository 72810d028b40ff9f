/*
 * Starts SplashActivity, advances the main looper past its delay and reads the intent it starts.
 * The first test checks that the application is MainApplication and that routing follows the
 * firstTime flag in PREFERENCE. The first launch goes to language selection and clears the flag,
 * so a second launch in the same test goes home. The premium test pins down the delay: nothing has
 * started at 1000 ms, and the next screen has started by 1600 ms.
 */
package com.obnetix.tvremoteforall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch: the manifest's application, then the splash, which routes by the first-run flag. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time is well past the splash delay, which ends between 1.0 and
        // 1.6 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToLanguageThenLaterRunsGoHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest.
        assertTrue(app instanceof MainApplication);

        Intent first = launch();
        assertEquals(LanguageSelectionActivity.class.getName(), first.getComponent().getClassName());
        // A default of true means a key that was never written would fail this check.
        assertFalse(app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("firstTime", true));

        // The same test shares the preferences, so the flag cleared by the first launch routes
        // this one to HomeActivity.
        Intent later = launch();
        assertEquals(HomeActivity.class.getName(), later.getComponent().getClassName());
    }

    @Test
    public void premiumUserGoesOnAfterTheDelayWithoutAds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("isPremiumPurchased", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // At 1000 ms the delay has not run out.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Premium skips ads but not the first-run route, since firstTime is unset in this test.
        assertEquals(LanguageSelectionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
