package com.obnetix.tvremoteforall.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.obnetix.tvremoteforall.R;

import app.auth.ui.UnlockClickListener;
import app.dialog.ShareClickListener;
import app.dialog.SwitchClickListener;
import app.remote.control.SettingsFragment;
import base.BaseActivity;
import base.ThemeUtil;

/**
 * The settings screen (from Home's settings button, Premium's back, the language confirm). Its
 * rows: the remote's click feedback (RemoteSettingActivity), the app language (back to
 * LanguageSelectionActivity, behind the ad pacing), share the app, more apps, rate the app, and
 * premium (for users who have not bought it). Every row plays the click feedback the user chose.
 */
public final class SettingsActivity extends BaseActivity {
    /** No intent flags: the screens this one opens go on top of it. */
    public static final int NO_FLAGS = 0;

    public boolean isPremium;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public MediaPlayer clickSoundPlayer;
    public SettingsFragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, so the light theme is set before the views inflate.
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        settingsFragment = new SettingsFragment(this);

        SharedPreferences appPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        isPremium = appPreferences.getBoolean("isPremiumPurchased", false);
        // Entering settings ends any hold on app-open ads.
        SplashActivity.showAds = false;

        findViewById(R.id.back).setOnClickListener(v -> {
            playFeedback(v);
            onBackPressed();
        });
        findViewById(R.id.remoteSettings).setOnClickListener(v -> {
            playFeedback(v);
            Intent intent = new Intent(this, RemoteSettingActivity.class);
            // Adding 0 changes no flags, so the remote settings screen stacks on top of this one.
            intent.addFlags(NO_FLAGS);
            startActivity(intent);
        });
        // In each shared listener class, the number picks which of its actions runs.
        findViewById(R.id.language).setOnClickListener(new UnlockClickListener(this, 3));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.moreApps).setOnClickListener(new ShareClickListener(this, 1));
        findViewById(R.id.rateUs).setOnClickListener(new SwitchClickListener(this, 2));

        View premium = findViewById(R.id.premium);
        // Premium users get a hidden row and no click handler.
        if (isPremium) {
            premium.setVisibility(View.GONE);
        } else {
            premium.setVisibility(View.VISIBLE);
            premium.setOnClickListener(v -> {
                playFeedback(v);
                // Premium's back returns here while this flag is set.
                SettingsFragment.shouldRefresh = true;
                startActivity(new Intent(this, PremiumActivity.class));
                // Settings closes here, so Premium's back has to reopen it, which shouldRefresh
                // signals.
                finish();
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feedback switches may have changed in RemoteSettingActivity.
        vibrationEnabled = getSharedPreferences("VibrationPreferences", MODE_PRIVATE).getBoolean("vibration", false);
        soundEnabled = getSharedPreferences("SoundPreferences", MODE_PRIVATE).getBoolean("sound", false);
        // The player is made once and only while sound is on. It is kept if sound is turned off
        // later, because playFeedback checks both.
        if (soundEnabled && clickSoundPlayer == null) {
            clickSoundPlayer = MediaPlayer.create(this, R.raw.btn_click);
        }
    }

    /** The click feedback the user chose: a vibration and/or the click sound. */
    public void playFeedback(View view) {
        if (vibrationEnabled) {
            // FLAG_IGNORE_GLOBAL_SETTING vibrates even when the system's touch feedback is off,
            // since the user turned it on in this app.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (soundEnabled && clickSoundPlayer != null) {
            clickSoundPlayer.start();
        }
    }

    /** Home finished when it opened settings, so back opens it again. */
    @Override
    public void onBackPressed() {
        // Because Home is relaunched instead of popped, going back never leaves the app from
        // settings.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        if (clickSoundPlayer != null) {
            // Nulling after release keeps playFeedback from starting a released player.
            clickSoundPlayer.release();
            clickSoundPlayer = null;
        }
        super.onDestroy();
    }
}
