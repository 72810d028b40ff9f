/*
 * Runs the Sony, Philips and Panasonic paths end to end: an in-process SonyTv, PhilipsTv or
 * PanasonicTv is started, SearchActivity discovers it, and pick taps its row by name. enterPin
 * fills any PIN dialog, and openRemoteAndPress opens MainActivity from the intent the search
 * started and presses OK, Volume Up and Power. Each test points received at its TV's log and
 * stopTv at its stop method; tearDown destroys discovery and then stops the TV. Keys are compared
 * as sorted triples because each goes out on its own request.
 */
package com.obnetix.tvremoteforall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.PanasonicService;
import com.connectsdk.service.capability.UniversalKeyCode;
import com.connectsdk.service.panasonic.PanasonicVirtualKeyCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.Prefs;
import app.prefs.ScreenMirror;
import devices.PanasonicTv;
import devices.PhilipsTv;
import devices.SonyTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sony, Philips and Panasonic remotes: found by discovery, connected by the search screen, keys from the remote screen. */
@RunWith(RobolectricTestRunner.class)
public class SonyPhilipsPanasonicTest {
    /**
     * The TV's own list, which its server threads append to; tests read it only through
     * received().
     */
    private List<String> received;
    /**
     * Set by each test; null only if a test fails before starting its TV.
     */
    private Runnable stopTv;

    @Before
    public void resetSingletons() {
        Prefs.instance = null;
        ScreenMirror.instance = null;
    }

    @After
    public void stop() {
        DiscoveryManager.destroy();
        if (stopTv != null) {
            stopTv.run();
        }
    }

    /**
     * Unlike SearchTest's version it does not sleep: each pass moves the looper clock 100 ms, and
     * the assertTrue fails with the message after 30 s of wall-clock time.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private List<String> received() {
        // Copies the list while holding its monitor, so size and stream checks work on a snapshot
        // instead of a list the TV threads are changing.
        synchronized (received) {
            return Arrays.asList(received.toArray(new String[0]));
        }
    }

    private static void pick(SearchActivity search, String name) {
        // Also waits until the row count equals devices.size(), so row i is the view for
        // devices.get(i) when the loop clicks it.
        waitFor(name + " in the list", () -> search.devices.stream().anyMatch(e -> name.equals(e.name))
                && search.devicesRecycler.getChildCount() == search.devices.size());
        // Every row with the name is clicked, not only the first.
        for (int i = 0; i < search.devices.size(); i++) {
            if (name.equals(search.devices.get(i).name)) {
                search.devicesRecycler.getChildAt(i).performClick();
            }
        }
        // Idling runs the connect work the click posted, such as showing a PIN dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first: returns the first EditText under view, or null if there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void enterPin(String pin, int dialogsBefore) {
        // dialogsBefore is how many dialogs were shown earlier, so a retry waits for a new dialog.
        // For the second PIN, passing 1 waits until at least two have been shown.
        waitFor("the PIN dialog", () -> ShadowAlertDialog.getShownDialogs().size() > dialogsBefore
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The spaces around the PIN check that the entry is trimmed before it is sent.
        findEditText(dialog.getWindow().getDecorView()).setText(" " + pin + " ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the search screen to open the remote, opens it and presses OK, Volume Up and Power there. */
    private MainActivity openRemoteAndPress(SearchActivity search, int keysBefore, String keyPrefix) {
        waitFor("the remote to open", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_view);
        // Sony, Philips and Panasonic all get the two-item menu, with no control tab.
        assertEquals("the IR menu: home and remote", 2, nav.getMenu().size());
        assertNull(nav.getMenu().findItem(R.id.control));
        main.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.btn_volup).performClick();
        main.findViewById(R.id.btn_onoff).performClick();
        // Waits for exactly keysBefore + 3 keys with this prefix, so one missing or duplicated key
        // leads to a timeout.
        waitFor("three keys", () -> received().stream().filter(r -> r.startsWith(keyPrefix)).count() == keysBefore + 3);
        return main;
    }

    /** The last three keys, sorted: each key goes out on its own background request, so they may arrive in any order. */
    private List<String> lastKeys(String keyPrefix) {
        // subList needs at least three matching entries; openRemoteAndPress has waited for them.
        List<String> keys = Arrays.asList(received().stream().filter(r -> r.startsWith(keyPrefix)).toArray(String[]::new));
        // Sorting makes the order predictable: Confirm, PowerOff, VolumeUp for Sony.
        return keys.subList(keys.size() - 3, keys.size()).stream().sorted().collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void sonyRefusesAWrongPinPairsWithTheRightOneAndTakesIrccCodes() {
        SonyTv tv = new SonyTv();
        tv.start();
        received = tv.received;
        stopTv = tv::stop;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        pick(search, "BRAVIA KD-55X85J");
        // One more than the set's PIN, wrapped to four digits: a PIN of 9999 gives 0, written
        // "0000".
        String wrong = String.format("%04d", (Integer.parseInt(tv.pin) + 1) % 10000);
        enterPin(wrong, 0);
        waitFor("the wrong PIN's answer", () -> received().contains("actRegister with wrong PIN " + wrong + ": 401"));
        // Half a second of looper time lets a refused PIN show that it starts nothing and leaves
        // ScreenMirror unconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(search).peekNextStartedActivity());
        assertFalse(ScreenMirror.getInstance().isConnected());

        pick(search, "BRAVIA KD-55X85J");
        // One dialog was shown for the wrong PIN, so the wait is for a second one.
        enterPin(tv.pin, 1);
        MainActivity main = openRemoteAndPress(search, 0, "IRCC ");
        assertTrue(ScreenMirror.getInstance().isSony());
        // Each pick starts registration without a PIN, which makes the set show its PIN, so that
        // entry appears twice, once before each attempt.
        assertEquals(Arrays.asList("actRegister without PIN: 401, PIN " + tv.pin + " shown",
                "actRegister with wrong PIN " + wrong + ": 401",
                "actRegister without PIN: 401, PIN " + tv.pin + " shown",
                "actRegister Sonyfy registered",
                "getRemoteControllerInfo"), received().subList(0, 5));
        assertEquals(Arrays.asList("IRCC Confirm " + tv.keys.get("Confirm"), "IRCC PowerOff " + tv.keys.get("PowerOff"),
                "IRCC VolumeUp " + tv.keys.get("VolumeUp")), lastKeys("IRCC "));
        // Five pairing and setup entries plus the three keys: nothing else reached the set.
        assertEquals(8, received().size());
        main.finish();
    }

    @Test
    public void philipsIsFoundByMdnsAndTakesJointSpaceKeys() {
        PhilipsTv tv = new PhilipsTv();
        tv.start();
        received = tv.received;
        stopTv = tv::stop;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The row name is built from the set's MODEL, the same way the set reports itself over
        // mDNS.
        pick(search, "Philips TV (" + PhilipsTv.MODEL + ")");
        openRemoteAndPress(search, 0, "key ");
        assertTrue(ScreenMirror.getInstance().isPhilips());
        assertEquals(Arrays.asList("key Confirm", "key Standby", "key VolumeUp"), lastKeys("key "));
    }

    @Test
    public void panasonicTakesNetworkControlKeys() {
        PanasonicTv tv = new PanasonicTv();
        tv.start();
        received = tv.received;
        stopTv = tv::stop;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        pick(search, "55GZ950_Series");
        openRemoteAndPress(search, 0, "X_SendKey ");
        assertTrue(ScreenMirror.getInstance().isPanasonic());
        assertEquals(Arrays.asList("X_SendKey NRC_ENTER-ONOFF", "X_SendKey NRC_POWER-ONOFF", "X_SendKey NRC_VOLUP-ONOFF"),
                lastKeys("X_SendKey "));
    }

    /** Each key the Panasonic service knows goes out as the set's key of the same name; OK (CONFIRM) is the set's ENTER. */
    @Test
    public void panasonicSendsEachUniversalKeyAsTheSameNamedSetKey() {
        PanasonicTv tv = new PanasonicTv();
        tv.start();
        received = tv.received;
        stopTv = tv::stop;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        pick(search, "55GZ950_Series");
        // Connecting needs no PIN here, so the test waits for ScreenMirror to report the
        // connection instead of a dialog.
        waitFor("the connection", () -> ScreenMirror.getInstance().isConnected());
        PanasonicService service = (PanasonicService) ScreenMirror.getInstance().device.getServiceByName(PanasonicService.ID);
        List<String> expected = new java.util.ArrayList<String>();
        for (UniversalKeyCode key : UniversalKeyCode.values()) {
            // CONFIRM has no code of its own at the set; it is sent as ENTER.
            String name = key == UniversalKeyCode.CONFIRM ? "ENTER" : key.name();
            // ENTER itself is skipped, as are keys with no same-named Panasonic code.
            if (key == UniversalKeyCode.ENTER || Arrays.stream(PanasonicVirtualKeyCodes.values()).noneMatch(k -> k.name().equals(name))) {
                continue;
            }
            // Sending one key at a time and waiting for the log to grow keeps received in the same
            // order as expected.
            int before = received().size();
            service.sendUniversalKeyCode(key, null);
            waitFor(key + " at the set", () -> received().size() > before);
            expected.add("X_SendKey " + PanasonicVirtualKeyCodes.valueOf(name).getCode());
        }
        // 45 universal keys have a matching set code.
        assertEquals(45, expected.size());
        // The whole log must equal the expected keys, so connecting left nothing in the set's log.
        assertEquals(expected, received());
    }
}
