/*
 * Runs the whole Samsung flow under Robolectric against a SamsungTv server: SearchActivity
 * discovers and lists it, a tap connects it, and MainActivity's buttons send keys that the server
 * records in received. The app keeps its connection state in static singletons, so CastManager,
 * RemoteClient, TvConnector, Prefs and ScreenMirror are nulled before every test to force fresh
 * instances. The first test covers the first-time dialog and the saved token being sent on the
 * next connection. The second builds the server with the true flag and checks that the legacy
 * connection path is taken.
 */
package com.obnetix.tvremoteforall;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.CastManager;
import app.prefs.Prefs;
import app.prefs.RemoteClient;
import app.prefs.ScreenMirror;
import app.prefs.TvConnector;
import devices.SamsungTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Samsung remote: found by discovery, connected by the search screen, keys from the remote screen. */
@RunWith(RobolectricTestRunner.class)
public class SamsungTest {
    private SamsungTv tv;

    @Before
    public void resetSingletons() {
        CastManager.instance = null;
        RemoteClient.instance = null;
        TvConnector.instance = null;
        Prefs.instance = null;
        ScreenMirror.instance = null;
    }

    @After
    public void stopTv() {
        if (tv != null) {
            tv.stop();
        }
    }

    private static void waitFor(String what, BooleanSupplier condition) {
        // Unlike RokuTest.waitFor, this advances Robolectric's clock by 100 ms each round instead
        // of sleeping, so delayed app tasks run too; the limit is 20 s of wall time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private List<String> received() {
        // received is locked on itself, so it is copied under that lock into a snapshot that stays
        // fixed while it is streamed or indexed.
        synchronized (tv.received) {
            return Arrays.asList(tv.received.toArray(new String[0]));
        }
    }

    /** Search finds the set, a tap connects it; returns the search screen (first-time dialog possibly open). */
    private SearchActivity searchAndPick() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both the device list and the rendered rows must be non-empty, because the click needs an
        // actual child view.
        waitFor("the set in the list", () -> search.devices.size() > 0 && search.devicesRecycler.getChildCount() > 0);
        search.devicesRecycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    @Test
    public void keysReachTheSetOverTheTizenRemoteAndTheTokenIsSentNextTime() {
        tv = new SamsungTv();
        tv.start();
        Application app = RuntimeEnvironment.getApplication();
        SearchActivity search = searchAndPick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("first-time connection dialog", dialog);
        // While the dialog is open nothing has been started; MainActivity only follows a press on
        // the dialog's ok.
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        dialog.findViewById(R.id.ok).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token is saved under the client name plus _token, and only after the set has
        // answered.
        waitFor("the set's token saved", () -> Prefs.getInstance(app).preferences.getString("TV Remote_token", null) != null);
        String token = Prefs.getInstance(app).preferences.getString("TV Remote_token", null);
        // The first connection sends token=none, and CastManager stays unconnected on this path,
        // the reverse of the legacy test.
        assertTrue(received().contains("connect name=TV Remote token=none"));
        assertFalse(CastManager.instance.connected);

        // MainActivity is built from the very intent the search screen started, so any extras it
        // carries reach the remote screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.btn_up).performClick();
        main.findViewById(R.id.btn_volup).performClick();
        waitFor("three keys", () -> received().stream().filter(r -> r.startsWith("key ")).count() == 3);
        // Only the last three entries are compared, because received also holds the connect lines.
        List<String> keys = received().subList(received().size() - 3, received().size());
        assertEquals(Arrays.asList("key KEY_ENTER", "key KEY_UP", "key KEY_VOLUP"), keys);

        // The next search: no dialog for a known set, straight on, and the connection carries the token.
        ShadowDialog.reset();
        search = searchAndPick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The token saved during the first run must now be sent in the connect line.
        waitFor("the second connection", () -> received().contains("connect name=TV Remote token=" + token));
    }

    @Test
    public void aSetWithoutTheTizenRemoteTakesTheLegacyRemoteWhereHomeIsTheContentsKey() {
        tv = new SamsungTv(true);
        tv.start();
        SearchActivity search = searchAndPick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("the legacy connection", () -> CastManager.instance.connected);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.btn_home).performClick();
        // On this path the home button sends KEY_CONTENTS.
        waitFor("the legacy key", () -> received().contains("legacy key KEY_CONTENTS"));
        // The auth line is checked against a pattern rather than exact text, and it must end with
        // the client name.
        assertTrue(received().stream().anyMatch(r -> r.matches("legacy auth \\S+ 35\\d{12} TV Remote")));
    }
}
