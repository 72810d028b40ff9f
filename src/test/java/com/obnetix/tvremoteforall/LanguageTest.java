/*
 * Drives LanguageSelectionActivity by finding a row by its visible text, clicking it and then
 * select, then checks what is saved to SharedPreferences and which screen starts. The ARABIC
 * choice is followed into OnBoardingActivity2, ScreenMirrorActivity and HomeActivity to check
 * locale, layout direction and arrow rotation. Routing after select depends on the first-run flag,
 * SplashActivity.splashDone and the premium flag, which the second test sets one by one.
 * splashDone is static, so it is reset before each test.
 */
package com.obnetix.tvremoteforall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity2;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.ScreenMirrorActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the app language: saved, routed on, and applied by the screens that follow. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    /**
     * findText compares with contentEquals, so this label must match the row's text character for
     * character.
     */
    private static final String ARABIC = "Arabic \u2013 \u0639\u0631\u0628\u064a";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() {
        SplashActivity.splashDone = false;
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals text. It returns
     * the first match, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the language screen, taps the row named {@code row} (none if null) and then select. */
    private Intent choose(String row) {
        LanguageSelectionActivity screen = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        if (row != null) {
            View v = findText(screen.binding.recyclerView, row);
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
        }
        screen.binding.selectButton.performClick();
        // The start from select may be posted, so the looper idles before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void arabicIsSavedOnboardingFollowsInArabicAndHomeStays() {
        Intent next = choose(ARABIC);

        // The choice is stored twice: LanguageCode in preferences and selectedLanguage in MyPrefs.
        assertEquals("ar", prefs("preferences").getString("LanguageCode", null));
        assertEquals("ar", prefs("MyPrefs").getString("selectedLanguage", null));
        assertEquals(OnBoardingActivity2.class.getName(), className(next));

        // Built from the returned intent, so any extras the language screen added reach
        // onboarding.
        Activity onboarding = Robolectric.buildActivity(OnBoardingActivity2.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", onboarding.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, onboarding.getResources().getConfiguration().getLayoutDirection());
        // Looks anywhere in the window for a known first-page text from the Arabic resources.
        assertNotNull("first page in Arabic", findText(onboarding.getWindow().getDecorView(), "\u0627\u062a\u0635\u0644 \u0628\u062a\u0644\u0641\u0627\u0632\u0643"));

        // Screens that mirror their arrows read the chosen language's display name.
        Activity mirror = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        // A rotation of 180 degrees means the screen read a right-to-left language.
        assertEquals(180f, mirror.findViewById(R.id.back).getRotation(), 0f);

        // Home compares the saved locale name with its own and goes on without restarting.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(home.isFinishing());
        // Drains every started intent and checks that none reopens HomeActivity; intents with no
        // component compare as null and pass.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(HomeActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    @Test
    public void selectWithoutNewChoiceKeepsEnglishAndRoutesByFirstRunSplashAndPurchase() {
        // First run: nothing tapped, English stays and onboarding follows.
        assertEquals(OnBoardingActivity2.class.getName(), className(choose(null)));
        assertEquals("en", prefs("preferences").getString("LanguageCode", null));
        assertEquals("English", prefs("preferences").getString("Language", null));
        assertEquals("English", prefs("preferences").getString("Locale", null));

        // Onboarding done, from settings before the splash finished: back to settings.
        prefs("FirsttttttPREFERENCE").edit().putBoolean("firstTimewww", false).commit();
        // With the first-run flag false and splashDone still false, select returns to settings.
        assertEquals(SettingsActivity.class.getName(), className(choose(null)));

        // After the splash: premium offer for a non-premium user, Home for a premium one.
        SplashActivity.splashDone = true;
        // With splashDone true and no premium flag, the premium offer follows.
        assertEquals(PremiumActivity.class.getName(), className(choose(null)));
        prefs("MyAppPreferences").edit().putBoolean("isPremiumPurchased", true).commit();
        assertEquals(HomeActivity.class.getName(), className(choose(null)));
    }
}
