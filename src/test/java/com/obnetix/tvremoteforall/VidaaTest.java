/*
 * Connects a VidaaTv, started before each test, through SearchTest's static helpers, then opens
 * MainActivity from the intent the search started and presses OK and Up. The set should log its
 * description fetch, the connection, and IrController's command once per key. setUp and tearDown
 * set the same system property and singletons as SearchTest.
 */
package com.obnetix.tvremoteforall;

import android.content.Intent;
import android.os.Looper;

import com.connectsdk.discovery.DiscoveryManager;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.Prefs;
import app.prefs.ScreenMirror;
import devices.SsdpResponder;
import devices.VidaaTv;
import vidaa.IrController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vidaa sets: found as a DLNA renderer that says vidaa_support=1, connected by IrController, keys sent over it. */
@RunWith(RobolectricTestRunner.class)
public class VidaaTest {
    private VidaaTv tv;

    @Before
    public void setUp() {
        System.setProperty("mdns.address", "127.0.0.1");
        SsdpResponder.shared();
        Prefs.instance = null;
        ScreenMirror.instance = null;
        tv = new VidaaTv();
        // Started before each test, so searchUntilListed(1) can find it on the first pass.
        tv.start();
    }

    @After
    public void tearDown() {
        tv.stop();
        IrController.getInstance().close();
        DiscoveryManager.destroy();
    }

    @Test
    public void twoRemoteKeysReachTheSetAsTwoCommands() throws Exception {
        SearchActivity search = SearchTest.searchUntilListed(1);
        Intent next = SearchTest.tapFirstAndWaitForNext(search);
        assertTrue(ScreenMirror.getInstance().isVidaa());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets MainActivity finish its start-up before the keys are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_ok).performClick();
        main.findViewById(R.id.btn_up).performClick();

        // Two setup entries plus one per key gives at least 4.
        SearchTest.waitFor("two commands", () -> tv.received.size() >= 4);
        // Both key entries equal IrController's command field as read after sending.
        assertEquals(Arrays.asList("GET /dmr.xml", "connected", IrController.getInstance().command,
                IrController.getInstance().command), new ArrayList<String>(tv.received));
    }
}
