package com.obnetix.tvremoteforall;

import android.app.AlertDialog;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import androidtv.ErrorReporter;
import app.prefs.Prefs;
import app.prefs.ScreenMirror;
import devices.AndroidTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Android TV remote: found over mDNS, paired with the code the set shows, keys over TLS. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvTest {
    private AndroidTv tv;

    @Before
    public void setUp() {
        System.setProperty("mdns.address", AndroidTv.HOST);
        // Both singletons are cleared before each test.
        Prefs.instance = null;
        ScreenMirror.instance = null;
        tv = new AndroidTv();
        tv.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The test device reports a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        tv.stop();
        ErrorReporter.getInstance().disconnect();
        DiscoveryManager.destroy();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is 30 seconds of real time, counted from the first check.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each round moves the main looper 250 ms of virtual time and sleeps 10 ms of real
            // time, so replies from other threads can land between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
        }
    }

    static SearchActivity searchUntilListed() throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        rowOf(search, AndroidTv.HOST);
        return search;
    }

    /** The list row of the TV at ip, once listed (other sets on the network may be listed too). */
    static android.view.View rowOf(SearchActivity search, String ip) throws InterruptedException {
        // This is a one-element array so the lambda can record the index it finds.
        int[] at = {-1};
        waitFor("the TV at " + ip + " in the list", () -> {
            // The loop stops at the recycler's child count, so only rows already laid out count.
            // The row is taken as the child at the same index as the device.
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

    @Test
    public void pairsWithTheShownCodeAndSendsOkHomeAndVolumeUp() throws Exception {
        SearchActivity search = searchUntilListed();
        rowOf(search, AndroidTv.HOST).performClick();
        // This waits for both the code the set shows and the dialog the app opens.
        waitFor("the PIN dialog", () -> tv.code != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(tv.code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued for getNextStartedActivity below.
        waitFor("MainActivity", () -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ScreenMirror.getInstance().isAndroidTv());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Work posted during setup runs before the buttons are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.btn_guide).getVisibility());
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.btn_hdmi).getVisibility());
        main.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.btn_home).performClick();
        main.findViewById(R.id.btn_volup).performClick();
        // Six entries are expected: three pairing steps, then one key per click, in click order.
        waitFor("three keys", () -> tv.received.size() >= 6);
        assertEquals(Arrays.asList("pairing request", "paired", "connected", "key 23", "key 3", "key 24"), tv.received);
    }

    @Test
    public void aWrongCodeDoesNotPair() throws Exception {
        SearchActivity search = searchUntilListed();
        rowOf(search, AndroidTv.HOST).performClick();
        waitFor("the PIN dialog", () -> tv.code != null && ShadowAlertDialog.getLatestAlertDialog() != null);
        String shown = tv.code;
        // Only the sixth character changes, to '1' if it was '0' and '0' otherwise, so the code
        // always differs. For example, "A1B2C0" becomes "A1B2C1". The code must have at least six
        // characters.
        String wrong = shown.substring(0, 5) + (shown.charAt(5) == '0' ? '1' : '0');
        // This is the error held before the wrong code is sent. The wait below ends when the
        // reporter holds a different one.
        Exception before = ErrorReporter.getInstance().lastError;
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(wrong);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> ErrorReporter.getInstance().lastError != before);
        // One more second of looper time passes, so a late pairing reply would show up before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tv.received.contains("paired"));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aSetThatCannotBeReachedEndsInTheRetryDialog() throws Exception {
        SearchActivity search = searchUntilListed();
        android.view.View row = rowOf(search, AndroidTv.HOST);
        // The set stops after it was listed but before the tap, so connecting fails.
        tv.stop();
        row.performClick();
        // The retry dialog is recognised by its try_again view.
        waitFor("the retry dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.try_again) != null);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertNotNull(ErrorReporter.getInstance().lastError);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
