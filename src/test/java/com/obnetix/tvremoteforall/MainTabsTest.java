/*
 * Drives MainActivity under Robolectric to check its bottom navigation: which tab items appear for
 * a connected FireTv, which fragment fills host_fragment after each tap, where back leads, and how
 * SplashActivity.launchCount paces ad requests across taps. Static flags on SplashActivity,
 * MainActivity and RemoteFragment are not reset between tests on their own, so reset() clears them
 * before each one. stopTv() shuts the TV server and drops the ScreenMirror singleton that
 * RokuTest.connect fills in. tapTab clicks a menu item and then drains the main looper, so any
 * posted fragment transaction has run before shown() looks.
 */
package com.obnetix.tvremoteforall;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.ScreenMirror;
import app.remote.control.AppsFragment;
import app.remote.control.ControlFragment;
import app.remote.control.HomeFragment;
import app.remote.control.RemoteFragment;
import devices.FireTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs: the menu for the connected set, the fragment each tab shows, the ad pacing. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Only the first test starts a TV; in the others it stays null, which is why stopTv checks it.
     */
    private FireTv tv;

    @Before
    public void reset() {
        SplashActivity.splashDone = false;
        SplashActivity.launchCount = 0;
        MainActivity.adDisplayed = false;
        RemoteFragment.premiumRequested = false;
    }

    @After
    public void stopTv() {
        if (tv != null) tv.stop();
        // Gives the next test a fresh ScreenMirror instead of the device and launched flag
        // RokuTest.connect stored.
        ScreenMirror.instance = null;
    }

    private static Fragment shown(MainActivity main) {
        // Returns whatever fragment currently fills host_fragment, the container each tab swaps
        // into.
        return main.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
    }

    private static void tapTab(MainActivity main, int id) {
        main.findViewById(R.id.bottom_view).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFireTvGetsItsFourTabsEachShowingItsScreenAndBackGoesHome() {
        tv = new FireTv();
        tv.start();
        // connect discovers the set at FireTv.HOST, stores it as launched in ScreenMirror and
        // returns a set-up MainActivity, so the menu is built for a connected FireTv.
        MainActivity main = RokuTest.connect(FireTv.HOST);

        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_view)).getMenu();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) ids.add(menu.getItem(i).getItemId());
        // The comparison goes by menu position, so the order home, remote, control, apps is part
        // of what is checked.
        assertEquals(Arrays.asList(R.id.home, R.id.remote, R.id.control, R.id.apps), ids);
        // The remote tab is shown first even though home is the first menu item.
        assertTrue(shown(main) instanceof RemoteFragment);

        tapTab(main, R.id.home);
        assertTrue(shown(main) instanceof HomeFragment);
        tapTab(main, R.id.control);
        assertTrue(shown(main) instanceof ControlFragment);
        tapTab(main, R.id.apps);
        assertTrue(shown(main) instanceof AppsFragment);
        tapTab(main, R.id.remote);
        assertTrue(shown(main) instanceof RemoteFragment);

        // System back on this screen both starts HomeActivity and finishes MainActivity; it does
        // not step back through tabs.
        main.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyThirdTabTapAsksForAnAdForAUserWithoutPremium() {
        // No TV is connected here; the plain MainActivity still offers the control and home items,
        // which are the only ones this test taps.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> counts = new ArrayList<>();
        // launchCount is read after each tap: taps one and two give 1 and 2, the third asks for an
        // ad and starts over at 1, and the fourth gives 2 again.
        for (int id : new int[] {R.id.control, R.id.home, R.id.control, R.id.home}) {
            tapTab(main, id);
            counts.add(SplashActivity.launchCount);
        }
        // the third tap asks for the ad and starts the count again; no ad loads here, so it closes at once
        assertEquals(Arrays.asList(1, 2, 1, 2), counts);
        // The last tap was home, so after the ad request the home fragment is still the one shown.
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theRemoteScreensBackGoesHomeAndItsPremiumButtonOpensPremium() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof RemoteFragment);
        // R.id.back is the remote fragment's own button, not the system back used in the first
        // test.
        main.findViewById(R.id.back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second screen is built so the premium button is pressed on an activity that has not
        // already navigated away.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.premium).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // The premium button records the request in RemoteFragment.premiumRequested, which reset()
        // clears before each test.
        assertTrue(RemoteFragment.premiumRequested);
        assertTrue(again.isFinishing());
    }
}
