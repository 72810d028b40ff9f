/*
 * Connects the app through the search screen to LgTv and VizioTv objects on the local network,
 * then checks the exact commands each records in received. setUp sets mdns.address to the VizioTv
 * host, clears the Prefs and ScreenMirror singletons and reports a connected Wi-Fi network.
 * tearDown disconnects, destroys the DiscoveryManager and stops both sets. searchAndTap builds the
 * search and uses rowOf to wait for the row with the given IP before tapping it. mainAfter waits
 * for the started MainActivity and builds it from that intent. press clicks a button and waits for
 * a total count in received.
 */
package com.obnetix.tvremoteforall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.connectsdk.discovery.DiscoveryManager;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.prefs.Prefs;
import app.prefs.ScreenMirror;
import devices.LgTv;
import devices.VizioTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** LG webOS (prompt, client key, pointer socket, SSAP) and Vizio (PIN, key commands) through the ConnectSDK capabilities. */
@RunWith(RobolectricTestRunner.class)
public class LgVizioTest {
    /**
     * Both are created for every test, but each test starts only the one it uses.
     */
    private final LgTv lg = new LgTv();
    private final VizioTv vizio = new VizioTv();

    @Before
    public void setUp() {
        System.setProperty("mdns.address", VizioTv.HOST);
        Prefs.instance = null;
        ScreenMirror.instance = null;
        // Gives the ConnectivityManager an active, connected Wi-Fi network before any screen is
        // built.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        // The app's connection and discovery are closed before both sets stop.
        ScreenMirror.getInstance().disconnect();
        DiscoveryManager.destroy();
        lg.stop();
        vizio.stop();
    }

    /**
     * Polls for up to 30 s. Each round fails past the deadline, advances the main looper 250 ms
     * and sleeps 10 ms of real time so socket threads move on.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
        }
    }

    /** Opens the search, waits for the TV at ip, taps it and returns the search screen. */
    static SearchActivity searchAndTap(String ip) throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        rowOf(search, ip).performClick();
        return search;
    }

    /** The list row of the TV at ip, once listed (other sets on the network may be listed too). */
    static android.view.View rowOf(SearchActivity search, String ip) throws InterruptedException {
        // A one-element array lets the lambda hand back the index it matched.
        int[] at = {-1};
        waitFor("the TV at " + ip + " in the list", () -> {
            // The loop is bounded by both the data list and the attached rows, so an entry without
            // a row yet is not chosen. Rows of other sets are skipped by their IP.
            for (int i = 0; i < search.devices.size() && i < search.devicesRecycler.getChildCount(); i++) {
                if (ip.equals(search.devices.get(i).device.getIpAddress())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return search.devicesRecycler.getChildAt(at[0]);
    }

    static MainActivity mainAfter(SearchActivity search) throws InterruptedException {
        // peek leaves the intent queued, so the next line can pop and check it.
        waitFor("MainActivity", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * count is the total size received must reach, not the number of new entries. For example, OK
     * on the LG waits for 3 because two pairing entries come first.
     */
    static void press(MainActivity main, int id, java.util.List<String> received, int count) throws InterruptedException {
        main.findViewById(id).performClick();
        waitFor("command " + count, () -> received.size() >= count);
    }

    /**
     * The first connection shows the prompt and accepts it. OK goes as a pointer click, UP as a
     * pointer button, and volume and channel as SSAP URIs. After a full disconnect and fresh
     * discovery, the seventh entry is a register with the stored client key, and only one key was
     * issued.
     */
    @Test
    public void lgPromptsThenTakesOkUpVolumeAndChannelAndASecondConnectionReusesTheClientKey() throws Exception {
        lg.start();
        MainActivity main = mainAfter(searchAndTap(LgTv.HOST));
        assertTrue(ScreenMirror.getInstance().isLg());
        press(main, R.id.btn_ok, lg.received, 3);
        press(main, R.id.btn_up, lg.received, 4);
        press(main, R.id.btn_volup, lg.received, 5);
        press(main, R.id.btn_chup, lg.received, 6);
        assertEquals(Arrays.asList("register, prompt shown", "prompt accepted", "click", "button UP",
                "ssap://audio/volumeUp", "ssap://tv/channelUp"), lg.received);

        ScreenMirror.getInstance().disconnect();
        DiscoveryManager.destroy();
        // Clearing the singleton makes the second search build a new ScreenMirror.
        ScreenMirror.instance = null;
        mainAfter(searchAndTap(LgTv.HOST));
        assertEquals("register with client key", lg.received.get(6));
        assertEquals(1, lg.clientKeys.size());
    }

    @Test
    public void vizioPairsWithThePrintedPinAndTakesAKey() throws Exception {
        vizio.start();
        SearchActivity search = searchAndTap(VizioTv.HOST);
        // Waits for both the PIN the set printed and the app's dialog, whichever comes last.
        waitFor("the PIN dialog", () -> vizio.pin != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(vizio.pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainActivity main = mainAfter(search);
        assertTrue(ScreenMirror.getInstance().isVizio());
        press(main, R.id.btn_ok, vizio.received, 3);
        // Pairing start carries the device's Build.MODEL as its name.
        assertEquals(Arrays.asList("pairing start from " + android.os.Build.MODEL, "paired", "key 3/2"), vizio.received);
    }

    @Test
    public void aWrongVizioPinIsRefusedAndNothingOpens() throws Exception {
        vizio.start();
        SearchActivity search = searchAndTap(VizioTv.HOST);
        waitFor("the PIN dialog", () -> vizio.pin != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wrong PIN can never equal the real one: 1111 if the real PIN is 0000, otherwise
        // 0000.
        String wrong = vizio.pin.equals("0000") ? "1111" : "0000";
        ((EditText) shadowOf(dialog).getView()).setText(wrong);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two entries are expected, the pairing start and the refusal.
        waitFor("the refusal", () -> vizio.received.size() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("wrong pin", vizio.received.get(1));
        assertTrue(!ScreenMirror.getInstance().isConnected());
        // After the refusal nothing is connected, so no MainActivity was started.
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
