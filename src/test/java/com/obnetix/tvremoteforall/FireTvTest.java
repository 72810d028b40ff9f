/*
 * Runs the app's remote path against a FireTv object that is started before each test, stopped
 * after, and records every command it gets in tv.received. The connect test goes from
 * SearchActivity to the tutorial on the first tap and to a connection on the second. It then moves
 * to MainActivity, presses keys, opens the apps tab twice, and compares the exact shell commands
 * recorded. Network work runs on other threads, so waitFor polls with real sleeps while it
 * advances the main looper.
 */
package com.obnetix.tvremoteforall;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.activities.FireTVTutorialActivity;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.DeviceController;
import app.prefs.ScreenMirror;
import devices.FireTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fire TV: search, tutorial, the SSDP connect step, ADB to the set, remote keys and apps. */
@RunWith(RobolectricTestRunner.class)
public class FireTvTest {
    /**
     * Its received list is what every assertion on sent commands reads.
     */
    private FireTv tv;

    @Before
    public void startTv() {
        tv = new FireTv();
        tv.start();
    }

    @After
    public void stopTv() {
        tv.stop();
        // Both singletons are static; clearing them stops a connection made in one test from being
        // reused in the next.
        DeviceController.instance = null;
        ScreenMirror.getInstance().device = null;
    }

    /**
     * Polls for up to 20 s. Each round checks the condition, fails past the deadline, advances the
     * main looper 100 ms so posted and delayed callbacks fire, then sleeps 20 ms of real time.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Returns null when nothing started; otherwise the Class, so assertEquals can compare it with
     * a class literal.
     */
    private static Class<?> started(android.app.Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void connectsThroughSearchThenSendsKeysAndLaunchesAnApp() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_devices);
        // Only row 0 is tapped below, so the first listed entry must be recognised as a FireTv.
        waitFor("the Fire TV in the list", () -> list.getChildCount() > 0
                && search.isFireTvDevice(search.devices.get(0).device));

        // the first tap shows the tutorial, the next one connects
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FireTVTutorialActivity.class, started(search));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog stays up while the connection is made off the main thread.
        assertTrue(search.progressDialog.isShowing());
        // A one-element array lets the lambda keep the class name of the intent it pops;
        // getNextStartedActivity removes it from the queue.
        String[] next = new String[1];
        waitFor("the remote screen", () -> {
            Intent i = shadowOf(search).getNextStartedActivity();
            return i != null && (next[0] = i.getComponent().getClassName()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0]);
        // The search screen finishes once it hands over to the remote screen.
        assertTrue(search.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new MainActivity reuses the connection held by the static DeviceController.instance.
        waitFor("the ADB connection", () -> DeviceController.instance.device.connected);
        main.findViewById(R.id.btn_home).performClick();
        main.findViewById(R.id.btn_ok).performClick();
        // Keyevent 3 and 66 are the platform's HOME and ENTER codes. Waiting for 66, the later
        // key, covers both.
        waitFor("the keys", () -> tv.received.contains("input keyevent 66"));

        // the set's list holds Kodi too, which the store lists lack: two apps show
        View appsTab = main.findViewById(R.id.bottom_view).findViewById(R.id.apps);
        appsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each opening of the tab sends pm list packages -3, as the shell list below shows.
        waitFor("the installed apps", () -> ((RecyclerView) main.findViewById(R.id.recycler)).getChildCount() == 2);
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(0).performClick();
        waitFor("the first launch", () -> tv.received.stream().anyMatch(c -> c.startsWith("am start")));
        // reopening the tab asks the set again and lists its apps again
        appsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the apps again", () -> ((RecyclerView) main.findViewById(R.id.recycler)).getChildCount() == 2);
        ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(1).performClick();
        // Both launches begin with am start, so they are counted rather than matched.
        waitFor("the second launch", () -> tv.received.stream().filter(c -> c.startsWith("am start")).count() == 2);

        String launch = "am start -a android.intent.action.VIEW -d amzn://apps/android?asin=";
        // Only commands after the OPEN shell: marker are compared. If the marker were missing,
        // indexOf gives -1, the sublist starts at 0 and the whole log is compared.
        List<String> shell = tv.received.subList(tv.received.indexOf("OPEN shell:") + 1, tv.received.size());
        // The order is HOME, ENTER, a listing, the row-0 launch, a fresh listing, then the row-1
        // launch.
        assertEquals(List.of("input keyevent 3", "input keyevent 66", "pm list packages -3", launch + "B005ZXWMUS",
                "pm list packages -3", launch + "B07T771SPH"), shell);

        // a set that is gone takes no more keys
        main.findViewById(R.id.bottom_view).findViewById(R.id.remote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The key count is taken after the set stops; presses from now on must not raise it.
        tv.stop();
        long keys = tv.received.stream().filter(c -> c.startsWith("input")).count();
        // Each poll presses HOME so a send attempt can notice the broken link; the loop ends when
        // connected turns false.
        waitFor("the lost connection", () -> {
            main.findViewById(R.id.btn_home).performClick();
            return !DeviceController.instance.device.connected;
        });
        // With no connection, one more press shows the refusal toast and adds nothing to received.
        main.findViewById(R.id.btn_home).performClick();
        assertEquals("No Fire TV Device Connected", ShadowToast.getTextOfLatestToast());
        assertEquals(keys, tv.received.stream().filter(c -> c.startsWith("input")).count());
    }

    /**
     * After 12 s of looper time the third step is fully opaque. Replay sets it to 0 at once, and
     * another 12 s brings it back to 1, within 0.01.
     */
    @Test
    public void tutorialReplaysItsFadesAndGoReturns() {
        FireTVTutorialActivity tutorial = Robolectric.buildActivity(FireTVTutorialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1f, tutorial.stepThreeText.getAlpha(), 0.01f);
        tutorial.findViewById(R.id.btn_reply).performClick();
        assertEquals(0f, tutorial.stepThreeText.getAlpha(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(1f, tutorial.stepThreeText.getAlpha(), 0.01f);
        tutorial.findViewById(R.id.btn_go).performClick();
        assertTrue(tutorial.isFinishing());
    }

    /**
     * The set runs but is never connected, so sending through DeviceController must toast and
     * leave received empty.
     */
    @Test
    public void keysAreRefusedWhileNoSetIsConnected() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        DeviceController.getInstance(search).sendMessage("input keyevent 3");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Fire TV Device Connected", ShadowToast.getTextOfLatestToast());
        assertTrue(tv.received.isEmpty());
    }
}
