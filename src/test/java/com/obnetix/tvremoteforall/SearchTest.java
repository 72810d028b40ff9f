/*
 * Checks that SearchActivity lists the TVs discovery reports, connects the tapped one and opens
 * MainActivity. It runs against a VidaaTv started in-process and against PairingService, a
 * DeviceService subclass that asks for pairing when it connects. Each test gets fresh Prefs and
 * ScreenMirror singletons in setUp, and tearDown stops any TV, closes IrController and destroys
 * DiscoveryManager, so no connection or discovery outlives its test. The static helpers wifi,
 * waitFor, searchUntilListed and tapFirstAndWaitForNext drive the paused main looper against real
 * network threads, and VidaaTest reuses them.
 */
package com.obnetix.tvremoteforall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.Prefs;
import app.prefs.ScreenMirror;
import devices.SsdpResponder;
import devices.VidaaTv;
import vidaa.IrController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Find and connect a TV: the search lists what discovery finds, pairs and connects the tapped TV. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set only by the tests that start a Vidaa set; the PairingService and no-Wi-Fi tests leave it
     * null.
     */
    private VidaaTv tv;

    @Before
    public void setUp() {
        // Set before any SearchActivity is built, so anything that reads mdns.address when
        // discovery starts sees loopback.
        System.setProperty("mdns.address", "127.0.0.1");
        // Only the call's side effect is wanted: the shared responder exists before any search
        // opens.
        SsdpResponder.shared();
        // Clearing both singletons stops a connection from an earlier test, such as ScreenMirror's
        // device, from leaking into assertions like assertSame or isConnected.
        Prefs.instance = null;
        ScreenMirror.instance = null;
    }

    @After
    public void tearDown() {
        // The null check is needed because several tests never create a TV.
        if (tv != null) {
            tv.stop();
        }
        IrController.getInstance().close();
        // Destroying discovery makes the next test's SearchActivity start a new manager rather
        // than reuse one that still holds earlier devices.
        DiscoveryManager.destroy();
    }

    /** Makes Wi-Fi the active network, or leaves none. */
    static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A CONNECTED TYPE_WIFI NetworkInfo makes Wi-Fi the active network; null leaves no active
        // network, which makes the search show its no-Wi-Fi view.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper (and its clock) until done holds; fails after 30 s of real time. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The 30 s deadline is wall-clock time, not the Robolectric clock that idleFor moves
        // forward.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each pass moves the main looper's clock 250 ms and runs what falls due, and the 10
            // ms sleep gives background network threads real time. A task posted 5 s ahead runs
            // after 20 passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
        }
    }

    /** Opens the search on Wi-Fi and waits until its list shows count rows. */
    static SearchActivity searchUntilListed(int count) throws InterruptedException {
        wifi(true);
        // setup() runs create, start and resume, so discovery is already going when the wait
        // begins.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The count must match exactly, so an extra row found on the network keeps the wait going
        // until it times out.
        waitFor("the device list", () -> search.devicesRecycler.getChildCount() == count);
        return search;
    }

    /** Taps the first listed TV and waits for the screen the search starts. */
    static Intent tapFirstAndWaitForNext(SearchActivity search) throws InterruptedException {
        search.devicesRecycler.getChildAt(0).performClick();
        // peek leaves the intent in place; the get on the next line removes it, so a later check
        // for a started activity sees nothing left over.
        waitFor("the next screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void listsTheTvAndTappingItConnectsAndOpensMain() throws Exception {
        tv = new VidaaTv();
        // The set is started before the activity, so the first discovery pass can find it.
        tv.start();
        wifi(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Checked right after setup, before the looper idles, while nothing has been found yet.
        assertEquals("Searching for devices…", search.titleView.getText().toString());
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());

        waitFor("the device list", () -> search.devicesRecycler.getChildCount() == 1);
        assertEquals("Found 1 devices", search.titleView.getText().toString());
        assertEquals(View.GONE, search.progressBar.getVisibility());
        View row = search.devicesRecycler.getChildAt(0);
        assertEquals("Hisense VIDAA TV", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        Intent next = tapFirstAndWaitForNext(search);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The search finishes itself once it has started MainActivity, so it is not left on the
        // back stack.
        assertTrue(search.isFinishing());
        // The connected device's address matches the set's HOST, so ScreenMirror holds the device
        // that was tapped.
        assertEquals(VidaaTv.HOST, ScreenMirror.getInstance().device.getIpAddress());
        assertTrue(Prefs.getInstance(search).getBoolean("connectedToDevice", false));
    }

    @Test
    public void aTvGoneBeforeTheTapKeepsTheSearchOpen() throws Exception {
        tv = new VidaaTv();
        tv.start();
        SearchActivity search = searchUntilListed(1);
        // Stopping the set after it is listed makes the tap's connection attempt fail.
        tv.stop();
        search.devicesRecycler.getChildAt(0).performClick();
        // A failed attempt writes under IrController.TAG. The extra 6 s of looper time then lets
        // any delayed handling run before the test checks that nothing opened.
        waitFor("the failed connection", () -> !ShadowLog.getLogsForTag(IrController.TAG).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    @Test
    public void aFailedDiscoveryStartsAgainOnResume() throws Exception {
        tv = new VidaaTv();
        tv.start();
        // The old value is saved so the finally block can restore it for later tests.
        String ssdp = System.getProperty("ssdp.address");
        // Port 99999 is above 65535, so SSDP cannot use this address and discovery fails, which
        // sets retryDiscovery.
        System.setProperty("ssdp.address", "127.0.0.1:99999");
        wifi(true);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        try {
            waitFor("the discovery failure", () -> search.retryDiscovery);
        } finally {
            System.setProperty("ssdp.address", ssdp);
        }
        // Pausing and resuming restarts discovery, which clears the flag at once; the set then
        // shows up once the normal address is restored.
        controller.pause().resume();
        assertFalse(search.retryDiscovery);
        waitFor("the device list", () -> search.devicesRecycler.getChildCount() == 1);
    }

    /** A TV that asks for pairing on connect: a PIN (connects when sent the right one) or a confirm on its screen. */
    public static class PairingService extends DeviceService {
        /**
         * The only key sendPairingKey accepts; any other key is recorded and gets no reply.
         */
        static final String PIN = "4821";
        /**
         * Holds the keys and disconnects in the order they are called; the tests compare it as a
         * whole list.
         */
        final List<String> received = new ArrayList<String>();

        public PairingService(ServiceDescription d, PairingType type) {
            super(d, new ServiceConfig(d.getUUID()));
            // pairingType is the DeviceService field that connect passes on to the listener.
            pairingType = type;
        }

        @Override
        public void connect() {
            // The request is posted to the UI thread instead of made directly, so the pairing
            // dialog appears only once a test idles the main looper. listener is read when the
            // posted task runs.
            Util.runOnUI(() -> listener.onPairingRequired(this, pairingType, null));
        }

        @Override
        public void sendPairingKey(String key) {
            received.add("key " + key);
            if (PIN.equals(key)) {
                acceptedOnTv();
            }
        }

        /**
         * Marks the set connected and reports it. The PIN path reaches it through sendPairingKey,
         * and the FIRST_SCREEN test calls it directly, as if the user accepted on the TV.
         */
        void acceptedOnTv() {
            connected = true;
            reportConnected(true);
        }

        @Override
        public void disconnect() {
            // Recorded so the PIN test can show that the dialog's cancel button disconnected the
            // service.
            received.add("disconnect");
            super.disconnect();
        }
    }

    /** Lists a TV with that service (as discovery would report it) and waits for its row. */
    private static SearchActivity searchListing(ConnectableDevice device) throws InterruptedException {
        wifi(true);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Calling onDeviceAdded directly lists the device without any network discovery.
        search.onDeviceAdded(DiscoveryManager.getInstance(), device);
        waitFor("the device list", () -> search.devicesRecycler.getChildCount() == 1);
        return search;
    }

    private static ConnectableDevice tvWith(PairingService service) {
        // The device takes the service's IP address, and addService gives it the service's name
        // and pairing behaviour.
        ConnectableDevice device = new ConnectableDevice(service.getServiceDescription().getIpAddress());
        device.addService(service);
        return device;
    }

    @Test
    public void aTvGoneFromTheNetworkLeavesItsRowAndANamelessRowStays() throws Exception {
        // A device built from an address alone has no service and no friendly name; this is the
        // nameless row that must stay.
        SearchActivity search = searchListing(new ConnectableDevice("127.0.0.8"));
        ServiceDescription d = new ServiceDescription("_viziocast._tcp.local.", "gone-tv", "127.0.0.9");
        d.setFriendlyName("Bedroom TV");
        ConnectableDevice gone = tvWith(new PairingService(d, DeviceService.PairingType.NONE));
        search.onDeviceAdded(DiscoveryManager.getInstance(), gone);
        waitFor("both rows", () -> search.devicesRecycler.getChildCount() == 2);
        // Removing the named TV takes the row count from 2 to 1, and the nameless row is the one
        // left.
        search.onDeviceRemoved(DiscoveryManager.getInstance(), gone);
        waitFor("the gone TV's row to leave", () -> search.devicesRecycler.getChildCount() == 1);
    }

    @Test
    public void aPinTvAsksForTheCodeCancelDisconnectsAndTheRightCodeConnects() throws Exception {
        ServiceDescription d = new ServiceDescription("_viziocast._tcp.local.", "pin-tv", "127.0.0.7");
        d.setServiceID("Vizio");
        d.setFriendlyName("Vizio V-Series");
        PairingService service = new PairingService(d, DeviceService.PairingType.PIN_CODE);
        ConnectableDevice device = tvWith(service);
        SearchActivity search = searchListing(device);

        search.devicesRecycler.getChildAt(0).performClick();
        // Idling runs the posted onPairingRequired, which shows the first PIN dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        // Cancelling must disconnect the service (recorded as "disconnect") and start no activity.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("disconnect"), service.received);
        assertNull(shadowOf(search).getNextStartedActivity());

        // Each tap asks for pairing again, so the second tap shows a new dialog.
        search.devicesRecycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText code = (EditText) shadowOf(dialog).getView();
        assertEquals(InputType.TYPE_CLASS_NUMBER, code.getInputType());
        // The PIN arrives with no spaces (the check below), so the screen trims the entry before
        // it calls sendPairingKey.
        code.setText(" " + PairingService.PIN + " ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("disconnect", "key " + PairingService.PIN), service.received);
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // assertSame shows that ScreenMirror holds this very ConnectableDevice, not a copy with
        // the same address.
        assertSame(device, ScreenMirror.getInstance().device);
    }

    @Test
    public void aFirstScreenTvShowsTheConfirmUntilItIsAcceptedOnTheTv() throws Exception {
        // FIRST_SCREEN asks for no code; the dialog only waits for acceptance on the set.
        ServiceDescription d = new ServiceDescription("urn:lge-com:service:webos-second-screen:1", "confirm-tv", "127.0.0.6");
        d.setServiceID("webOS");
        d.setFriendlyName("Living room TV");
        PairingService service = new PairingService(d, DeviceService.PairingType.FIRST_SCREEN);
        SearchActivity search = searchListing(tvWith(service));

        search.devicesRecycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Accepting on the TV reports the connection, and that alone closes the dialog and opens
        // MainActivity.
        service.acceptedOnTv();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWifiTheNoWifiViewOpensWifiSettingsAndSkipLeaves() throws Exception {
        // Built with no active network, so the activity shows noWifiView instead of searching.
        wifi(false);
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        assertEquals(View.VISIBLE, search.noWifiView.getVisibility());
        search.noWifiView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(search).getNextStartedActivity().getAction());

        wifi(true);
        // Resuming checks the network again and hides the view now that Wi-Fi is on.
        controller.pause().resume();
        assertEquals(View.GONE, search.noWifiView.getVisibility());

        search.skipView.performClick();
        assertTrue(search.isFinishing());
        // Once the manager is destroyed, getInstance throws an Error, so catching it means skip
        // has stopped discovery; until then each call returns and the wait goes on.
        waitFor("discovery to stop", () -> {
            try {
                DiscoveryManager.getInstance();
                return false;
            } catch (Error destroyed) {
                return true;
            }
        });
    }
}
