/*
 * Robolectric tests that drive the app's screen-mirroring and Wi-Fi screens by running the paused
 * main looper by hand. The capture test starts RokuTv, points the shared ScreenMirror singleton at
 * a Connect SDK device for it, and starts ScreenCaptureService with a fake projection grant. It
 * then checks the command the TV received and fetches one frame over HTTP from a background
 * thread. The Wi-Fi tests send sticky WIFI_STATE_CHANGED broadcasts and check forwarding,
 * finishing and receiver removal, and the last test checks the mirror screen's dialog and
 * disconnect button.
 */
package com.obnetix.tvremoteforall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;
import com.obnetix.tvremoteforall.activities.ScreenMirrorActivity;
import com.obnetix.tvremoteforall.activities.WifiActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.prefs.ScreenMirror;
import devices.RokuTv;
import streaming.mirror.ScreenCaptureService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen mirroring to a Roku (the capture service), the mirror screen's buttons and the Wi-Fi screen. */
@RunWith(RobolectricTestRunner.class)
public class MirrorWifiTest {
    /**
     * Set only by the capture test; JUnit makes a new instance per test, so it stays null in the
     * others.
     */
    private RokuTv tv;

    @After
    public void stopTv() {
        // ScreenMirror is a singleton that outlives each test, so the device set in the capture
        // test is cleared before later tests can see it.
        ScreenMirror.getInstance().device = null;
        if (tv != null) {
            tv.stop();
        }
    }

    /** The system's screen-capture grant: the projection binder the system puts in the consent answer. */
    static final class Grant extends IMediaProjection.Stub {
        /**
         * Set by stop(), after which isValid reports false, so the grant then reads as ended.
         */
        boolean stopped;
        @Override public void start(IMediaProjectionCallback callback) { }
        @Override public void stop() { stopped = true; }
        @Override public boolean canProjectAudio() { return false; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return !stopped; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds and throws an AssertionError naming
     * what was awaited on timeout. Each round drains the main looper, so work posted to it runs
     * while other threads such as the HTTP fetch make progress.
     */
    private static void waitFor(java.util.function.BooleanSupplier done, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Under Robolectric's paused looper, nothing posted to the main thread runs unless the
            // test idles it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void captureServiceTellsTheRokuToShowAJpegUrlThatServesTheScreen() throws Exception {
        tv = new RokuTv();
        tv.start();
        ServiceDescription description = new ServiceDescription("roku:ecp", "roku-test", RokuTv.HOST);
        description.setPort(RokuTv.PORT);
        description.setServiceID(RokuService.ID);
        ConnectableDevice roku = new ConnectableDevice(RokuTv.HOST);
        roku.addService(new RokuService(description, new ServiceConfig("roku-test")));
        roku.connect();
        ScreenMirror.getInstance().device = roku;
        // Checks that the singleton treats the device as a Roku before the capture service is
        // started.
        assertTrue(ScreenMirror.getInstance().isRoku());

        // What MirroringActivity hands on from the system's consent answer.
        Intent consent = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Grant());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreenCaptureService.class)
                .putExtra("RESULT_CODE", Activity.RESULT_OK).putExtra("DATA", consent);
        // create() then startCommand(flags 0, startId 1) runs onStartCommand with the intent
        // above, which the asserts below show sets up the projection and virtual display and sets
        // imageSent.
        ServiceController<ScreenCaptureService> controller = Robolectric.buildService(ScreenCaptureService.class, start).create().startCommand(0, 1);
        ScreenCaptureService service = controller.get();
        assertNotNull("projection granted", service.mediaProjection);
        assertNotNull("virtual display made", service.virtualDisplay);
        assertTrue(ScreenMirror.getInstance().imageSent);

        // 500 ms later the first frame URL goes to the TV.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Advancing the fake clock is not enough on its own, because the TV receives the command
        // on another thread, so the test polls for it.
        waitFor(() -> !tv.received.isEmpty(), "the Roku to be told");
        String told = tv.received.get(0);
        String url = "http://" + service.host + ":8085/" + service.streamToken + "_0.jpg";
        assertEquals("input 15985 t=p u=" + url, told);

        // The TV fetches it; the frame the service encodes from the screen is what it gets. (Robolectric's
        // ImageReader gives no pixel planes, so the encoded frame is handed on as onImageAvailable does.)
        AtomicReference<Object> got = new AtomicReference<>();
        // The fetch runs on its own thread because its response needs the frame this thread sends
        // below. got ends up holding either "contentType size" or the exception.
        Thread fetch = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    in.transferTo(body);
                }
                got.set(c.getContentType() + " " + body.size());
            } catch (Exception e) {
                got.set(e);
            }
        });
        fetch.start();
        // Sends nothing until the server reports a connected client, so the frame goes out on this
        // request.
        waitFor(() -> service.streamServer.hasClient, "the TV's request");
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0, (byte) 0xFF, (byte) 0xD9};
        // Clears anything already buffered, so the response body is just the 8 bytes below, which
        // the size check relies on.
        service.streamServer.frameBuffer.clear();
        service.streamServer.sendFrame(ByteBuffer.wrap(jpeg));
        // If the fetch is still running after 10 seconds, got stays null and the assert below
        // compares against "null".
        fetch.join(10_000);
        // The content type and the body size, which is 8 bytes for the array above.
        assertEquals("image/jpeg 8", String.valueOf(got.get()));

        controller.destroy();
        // Destroying the service clears the imageSent flag that starting it set.
        assertFalse(ScreenMirror.getInstance().imageSent);
    }

    @Test
    public void wifiScreenOpenedForMirroringGoesOnToTheMirrorScreenOnceWifiIsOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Sticky, so the activity's receiver gets this disabled state as soon as it registers, and
        // the connect button shows.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        // With this extra the screen forwards to the mirror screen once Wi-Fi is on; the next test
        // leaves it out.
        Intent open = new Intent(app, WifiActivity.class).putExtra("ScreenMirror", "ScreenMirror");
        WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, wifi.binding.conectWifiBtn.getVisibility());

        wifi.binding.conectWifiBtn.performClick();
        // The button opens the system Wi-Fi settings instead of switching Wi-Fi itself.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(wifi).getNextStartedActivity().getAction());

        // This sticky broadcast replaces the disabled one and reaches the registered receiver on
        // the next idle.
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wifi.binding.conectWifiBtn.getVisibility());
        // Forwarding is delayed, so fake time is moved on 2 seconds before the started activity
        // and finishing are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ScreenMirrorActivity.class.getName(), shadowOf(wifi).getNextStartedActivity().getComponent().getClassName());
        assertTrue(wifi.isFinishing());
    }

    @Test
    public void wifiScreenWithoutTheExtraStaysAndItsArrowClosesItAndItsReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        Intent enabled = new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED);
        // Wi-Fi is already on when the screen opens, and no extra is given.
        app.sendStickyBroadcast(enabled);
        ActivityController<WifiActivity> controller = Robolectric.buildActivity(WifiActivity.class).setup();
        WifiActivity wifi = controller.get();
        // Three seconds is past the 2 seconds that forwarding needed in the previous test, so a
        // null here shows that nothing is forwarded without the extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(wifi).getNextStartedActivity());
        wifi.binding.backButton.performClick();
        assertTrue(wifi.isFinishing());
        // The arrow only finishes the activity, so the lifecycle is driven to destroy before the
        // receiver check.
        controller.pause().stop().destroy();
        // Empty means no receiver is left registered for the Wi-Fi state action after teardown.
        assertTrue(shadowOf((android.app.Application) app).getReceiversForIntent(enabled).isEmpty());
    }

    @Test
    public void startShowsTheInstructionsEachTimeAndDisconnectOpensTheCastScreen() {
        ScreenMirrorActivity mirror = Robolectric.buildActivity(ScreenMirrorActivity.class).setup().get();
        mirror.binding.startMirroring.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Done dismisses the dialog without starting any activity.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(mirror).getNextStartedActivity());

        mirror.binding.startMirroring.performClick();
        // A second click builds a new dialog rather than reshowing the first one.
        assertNotEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        mirror.binding.disconnect.performClick();
        // Disconnect opens the system's wireless display settings.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(mirror).getNextStartedActivity().getAction());
    }
}
