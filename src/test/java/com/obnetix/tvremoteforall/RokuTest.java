/*
 * Drives the app's Roku remote against a RokuTv server started on RokuTv.HOST for each test and
 * checks the exact commands it records in received. waitFor, also used by MainTabsTest, alternates
 * draining the main looper with 20 ms real sleeps, because the awaited condition depends on work
 * outside that looper, and gives up after 10 s of wall time. connect runs discovery, connects the
 * device and hands it to ScreenMirror before building MainActivity, so the activity sees an
 * already connected set. Teardown stops the server and clears RokuManager's connection and queue
 * and the ScreenMirror singleton, since all of them outlive a single test.
 */
package com.obnetix.tvremoteforall;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.prefs.RemoteCommand;
import app.prefs.RokuManager;
import app.prefs.ScreenMirror;
import app.remote.control.AppsFragment;
import app.remote.control.RokuRemoteFragment;
import devices.RokuTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Roku remote, channels and launch, through ECP to the Roku stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RokuTest {
    private RokuTv tv;

    @Before
    public void startTv() {
        // as Android does at process start for the manifest's providers (Robolectric does not)
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obnetix.tvremoteforall.com.squareup.picasso");
        tv = new RokuTv();
        tv.start();
    }

    @After
    public void stopTv() {
        tv.stop();
        RokuManager.getInstance(RuntimeEnvironment.getApplication()).disconnect();
        // RokuManager is a shared singleton, so commands left in its queue could otherwise reach
        // the next test's server.
        RokuManager.getInstance(RuntimeEnvironment.getApplication()).queue.clear();
        ScreenMirror.instance = null;
    }

    /** Runs the main looper until cond holds (at most 10 s). */
    static void waitFor(BooleanSupplier cond) {
        // The deadline uses wall-clock time, because idle() only runs tasks that are already due
        // and does not advance Robolectric's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more drain after the condition holds, so UI work posted by the event that satisfied
        // it is finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the set at ip through the app's ConnectSDK discovery, connects it and hands it on as
     * SearchActivity.onDeviceReady does, then starts MainActivity.
     */
    static MainActivity connect(String ip) {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<ConnectableDevice> found = new AtomicReference<>();
        DiscoveryManager.init(app);
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().addListener(new DiscoveryManagerListener() {
            @Override
            public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
                // Only a device at the requested address is kept; any other set discovered is
                // ignored.
                if (ip.equals(device.getIpAddress())) found.set(device);
            }

            @Override
            public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
                // Updates go through the same match, so a device whose address matches only in an
                // update is still caught.
                onDeviceAdded(manager, device);
            }

            @Override
            public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
            }

            @Override
            public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
            }
        });
        DiscoveryManager.getInstance().start();
        waitFor(() -> found.get() != null);
        // Discovery is torn down once the device is found, so it does not keep running into later
        // tests.
        DiscoveryManager.destroy();
        ConnectableDevice device = found.get();
        device.connect();
        // The device is not yet connected when connect() returns, hence the wait on isConnected.
        waitFor(device::isConnected);
        ScreenMirror.getInstance().device = device;
        ScreenMirror.getInstance().launched = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // A one-pointer event at (1, 1) with the given action, stamped now; it is recycled after
        // dispatch because MotionEvent objects are pooled.
        MotionEvent e = MotionEvent.obtain(now, now, action, 1, 1, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void keysAndChannelLaunchReachTheRokuAndALostRokuOpensSearch() {
        MainActivity main = connect(RokuTv.HOST);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.host_fragment) instanceof RokuRemoteFragment);

        main.findViewById(R.id.btn_home).performClick();
        View up = main.findViewById(R.id.btn_up);
        // The up button gets raw down and up touches, which arrive as separate keydown and keyup
        // commands, while a click sends a single keypress.
        touch(up, MotionEvent.ACTION_DOWN);
        touch(up, MotionEvent.ACTION_UP);
        main.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> tv.received.size() >= 4);
        assertEquals(Arrays.asList("keypress Home", "keydown Up", "keyup Up", "keypress Select"), tv.received);

        main.findViewById(R.id.bottom_view).findViewById(R.id.apps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.host_fragment) instanceof AppsFragment);
        RecyclerView channels = main.findViewById(R.id.recycler_channels);
        // The channel list fills from the TV later, so the test waits until there is one row per
        // channel the server offers.
        waitFor(() -> channels.getChildCount() == tv.channels.size());
        channels.getChildAt(1).performClick();
        waitFor(() -> tv.received.size() >= 5);
        // Index 4 is the fifth command, the one sent after the four keys, and must be the launch
        // for the tapped row.
        assertEquals("launch 837", tv.received.get(4));

        main.findViewById(R.id.bottom_view).findViewById(R.id.remote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the server is stopped the next key fails and the app opens SearchActivity; received
        // staying at 5 shows that key never arrived.
        tv.stop();
        main.findViewById(R.id.btn_home).performClick();
        AtomicReference<String> next = new AtomicReference<>();
        waitFor(() -> {
            // Started intents are popped one at a time, so the loop keeps the latest class name
            // until it is SearchActivity.
            android.content.Intent i = shadowOf(main).getNextStartedActivity();
            if (i != null) next.set(i.getComponent().getClassName());
            return SearchActivity.class.getName().equals(next.get());
        });
        assertEquals(5, tv.received.size());
    }

    @Test
    public void aRejectedCommandIsDroppedAndTheNextKeyStillGoesThrough() {
        RokuManager manager = RokuManager.getInstance(RuntimeEnvironment.getApplication());
        // This test skips the UI and feeds RokuManager's queue directly.
        manager.connect(RokuTv.HOST);
        RemoteCommand unknown = new RemoteCommand();
        // This command is rejected by the TV; the expected list shows it is dropped without
        // blocking the queue, and only the Back key is recorded.
        unknown.type = 4;
        unknown.appId = "999";
        manager.queue.add(unknown);
        manager.queue.add(RemoteCommand.create(1, "Back"));
        waitFor(() -> tv.received.size() >= 1);
        assertEquals(Arrays.asList("keypress Back"), tv.received);
    }
}
