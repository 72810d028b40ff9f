/*
 * Checks the settings screens under Robolectric: the remote's vibration and sound switches, the
 * share, more-apps and rate rows, and the language, premium and back navigation. Each click is
 * followed by next(), which idles the main looper and takes the activity the click started, so a
 * test reads each screen's intent in turn. Saved state is checked in two places, the named
 * SharedPreferences files and static fields such as RemoteSettingActivity.vibrationOn,
 * SplashActivity.launchCount and SettingsFragment.shouldRefresh. launchCount is reset before each
 * test because static fields keep their values from one test to the next.
 */
package com.obnetix.tvremoteforall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.MainActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.RemoteSettingActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.remote.control.RemoteFragment;
import app.remote.control.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the remote's click feedback switches, and the settings screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshCount() {
        // The language test expects a click to reset this to 0, so a count left by another test
        // must not carry over.
        SplashActivity.launchCount = 0;
    }

    private static SharedPreferences prefs(String name) {
        // MODE_PRIVATE on the application context opens the same named preference files the
        // screens read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Intent next(android.app.Activity activity) {
        // Idling first lets click handlers that post their work start the activity before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void vibrationOnSoundOffIsSavedAndEveryRemoteKeyThenVibratesSilently() {
        // Sound is stored as true first, so reading false later shows the switch overwrote it.
        prefs("SoundPreferences").edit().putBoolean("sound", true).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.remoteSettings).performClick();
        Intent opened = next(settings);
        assertEquals(RemoteSettingActivity.class.getName(), opened.getComponent().getClassName());

        RemoteSettingActivity remote = Robolectric.buildActivity(RemoteSettingActivity.class, opened).setup().get();
        ((CompoundButton) remote.findViewById(R.id.vibrateSwitch)).setChecked(true);
        ((CompoundButton) remote.findViewById(R.id.voiceSwitch)).setChecked(false);
        // The statics and preferences are checked only after back, so they hold what the screen
        // had by the time it closed.
        remote.findViewById(R.id.back).performClick();
        assertTrue(remote.isFinishing());
        assertTrue(RemoteSettingActivity.vibrationOn);
        assertFalse(RemoteSettingActivity.soundOn);
        assertTrue(prefs("VibrationPreferences").getBoolean("vibration", false));
        // The default is true, so only a stored false passes.
        assertFalse(prefs("SoundPreferences").getBoolean("sound", true));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the remote fragment attach to host_fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RemoteFragment fragment = (RemoteFragment) main.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
        View ok = main.findViewById(R.id.btn_ok);
        ok.performClick();
        // The key asks for haptic feedback (Robolectric's window keeps no record of the two-argument
        // call, so the remote tab's switches as read are checked) and plays no click sound.
        assertTrue(fragment.vibrationEnabled);
        assertFalse(fragment.soundEnabled);
    }

    @Test
    public void remoteSettingsRestoreTheSavedSwitches() {
        // Nothing saves here apart from the switch change, so the second instance reading the
        // voice switch as on shows the change is stored as soon as it is made.
        RemoteSettingActivity first = Robolectric.buildActivity(RemoteSettingActivity.class).setup().get();
        ((CompoundButton) first.findViewById(R.id.voiceSwitch)).setChecked(true);
        RemoteSettingActivity again = Robolectric.buildActivity(RemoteSettingActivity.class).setup().get();
        assertTrue(((CompoundButton) again.findViewById(R.id.voiceSwitch)).isChecked());
        // Vibration was never turned on in this test, so it comes back off.
        assertFalse(((CompoundButton) again.findViewById(R.id.vibrateSwitch)).isChecked());
    }

    @Test
    public void shareMoreAppsAndRateOpenTheirPages() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share).performClick();
        Intent chooser = next(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the text is read from
        // the inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Control your TV from your phone with this app:\n\n"
                        + "https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall",
                share.getStringExtra(Intent.EXTRA_TEXT));

        settings.findViewById(R.id.moreApps).performClick();
        assertEquals(Intent.ACTION_VIEW, next(settings).getAction());
        settings.findViewById(R.id.rateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall",
                next(settings).getDataString());
    }

    @Test
    public void languageRowIsPacedAndPremiumRowReturnsToSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Set to 2 after the activity is built, so only the language click can bring it back to 0.
        SplashActivity.launchCount = 2;
        settings.findViewById(R.id.language).performClick();
        assertEquals(LanguageSelectionActivity.class.getName(), next(settings).getComponent().getClassName());
        assertEquals(0, SplashActivity.launchCount);

        // The premium screen's pulse restarts itself forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.premium).performClick();
        assertEquals(PremiumActivity.class.getName(), next(settings).getComponent().getClassName());
        // Opening premium raises this static flag, so the settings fragment knows to refresh on
        // return.
        assertTrue(SettingsFragment.shouldRefresh);
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        PremiumActivity premium = controller.get();
        // Back from premium starts SettingsActivity rather than only finishing.
        premium.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), next(premium).getComponent().getClassName());
        controller.destroy();

        // Back from settings opens HomeActivity.
        settings.onBackPressed();
        assertEquals(HomeActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
