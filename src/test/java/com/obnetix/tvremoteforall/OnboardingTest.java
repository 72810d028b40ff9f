/*
 * Checks both onboarding screens under Robolectric by clicking their buttons and reading the
 * intent each one starts next. Where each screen exits depends on isPremiumPurchased in
 * MyAppPreferences: unset leads to PremiumActivity, true leads to HomeActivity. The tests write
 * that flag with commit() before building the activity, so the value is already stored when the
 * screen reads it.
 */
package com.obnetix.tvremoteforall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity2;
import com.obnetix.tvremoteforall.activities.PremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding pages: next / cross on OnBoardingActivity2, next / skip / get started on OnBoardingActivity. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * JUnit builds a new test instance per test and Robolectric a new application, so a flag
     * committed in one test does not carry into the next.
     */
    private final SharedPreferences purchase = RuntimeEnvironment.getApplication()
            .getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        // Pops the next intent the activity started and returns its target class; it throws if
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nextWalksThePagesThenLeavesToPremiumForNonPremiumUser() {
        OnBoardingActivity2 screen = Robolectric.buildActivity(OnBoardingActivity2.class).setup().get();
        idle(); // the native ad stand-in fails: the pages without the ad slide
        ViewPager pager = screen.findViewById(R.id.slidesPager);
        TextView next = screen.findViewById(R.id.next);
        assertEquals(3, pager.getAdapter().getCount());

        // Two clicks move from page 0 to page 2, the last one, where the next button's label turns
        // into get_started.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(screen.getString(R.string.get_started), next.getText().toString());

        // On the last page a click leaves the pager instead of advancing.
        next.performClick();
        assertEquals(PremiumActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        // Finishing onboarding writes firstTimewww as false; the default true passed to getBoolean
        // makes this fail if the key was never written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("FirsttttttPREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("firstTimewww", true));
    }

    @Test
    public void crossJumpsToTheLastPageAndAPremiumUserLeavesToHome() {
        // Committed before the activity is built so the premium branch is taken when next is
        // pressed.
        purchase.edit().putBoolean("isPremiumPurchased", true).commit();
        OnBoardingActivity2 screen = Robolectric.buildActivity(OnBoardingActivity2.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.slidesPager);

        screen.findViewById(R.id.cross).performClick();
        // cross jumps straight to index count minus one, whatever the page count is.
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        screen.findViewById(R.id.next).performClick();
        assertEquals(HomeActivity.class.getName(), started(screen));
    }

    @Test
    public void firstOnboardingStopsAtItsThirdPageAndLeavesByThePurchaseFlag() {
        OnBoardingActivity screen = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager slider = screen.findViewById(R.id.slider);
        View next = screen.findViewById(R.id.next_btn);
        // Three clicks, yet the slider stops at index 2, the last page, where get_Started becomes
        // visible.
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(2, slider.getCurrentItem());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.get_Started).getVisibility());
        screen.findViewById(R.id.get_Started).performClick();
        assertEquals(PremiumActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());

        // The flag is then set and a second screen built, to check skip sends a premium user to
        // HomeActivity.
        purchase.edit().putBoolean("isPremiumPurchased", true).commit();
        OnBoardingActivity premium = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        premium.findViewById(R.id.skip_btn).performClick();
        assertEquals(HomeActivity.class.getName(), started(premium));
    }
}
