/*
 * Builds a settings screen with two switches, one for vibration and one for sound. It checks that
 * every view in the layout exists, binds the six it uses, and sets each switch from its stored
 * preference before attaching the toggle listeners. The back button gives a haptic and/or
 * click-sound cue, depending on the switches, and then leaves through onBackPressed. onBackPressed
 * copies the final switch states into two static flags that other code can read. attachBaseContext
 * runs before onCreate and picks a localized context from the stored language code, so every
 * string the layout loads uses that language.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SettingsLayoutBinding;

import androidx.viewbinding.ViewBindings;

import com.obnetix.tvremoteforall.R;

import locale.LocaleHelper;

import base.BaseActivity;
import base.ThemeUtil;

import app.dialog.SoundToggleListener;
import app.dialog.VibrationToggleListener;

public class RemoteSettingActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance. It is written only in onBackPressed and keeps its
     * last value until the screen is left again. It stays false until the first exit.
     */
    public static boolean vibrationOn;
    public static boolean soundOn;
    /**
     * Assigned only after every required view has been found. The back listener and onBackPressed
     * both read the switches through it.
     */
    public SettingsLayoutBinding binding;
    /**
     * Created once in onCreate. The back button starts it only while the sound switch is checked.
     */
    public MediaPlayer clickPlayer;
    /**
     * Loaded in onCreate from "MyAppPreferences". It is false when the key has never been stored.
     */
    public boolean premiumPurchased;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that whatever theme it sets is in place before the
        // window and views are created.
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);

        // Inflated without a parent, so the root is not attached yet. setContentView attaches it
        // later, and only on the success path.
        View rootView = getLayoutInflater().inflate(R.layout.activity_remote_setting, null, false);
        // Every view of the layout is looked up; the first missing one is reported below
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the view that was not
        // found, which skips the return at the end. For example, if back is absent, id is
        // R.id.back when the throw below builds its message.
        missingId: {
            id = R.id.adView;
            RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }
            id = R.id.adView2;
            FrameLayout adView2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adView2 == null) {
                break missingId;
            }
            id = R.id.back;
            ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            // These views are never stored in the binding, but the layout is still rejected if any
            // of them is absent.
            id = R.id.image;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.image1;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.relativeLayout2;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.relativeLayout3;
            if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textView2;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvAdLoading;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vibrate;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.vibrateSwitch;
            SwitchCompat vibrateSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }
            id = R.id.voice;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.voiceSwitch;
            SwitchCompat voiceSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (voiceSwitch == null) {
                break missingId;
            }

            // Assumes the layout's root element is a ConstraintLayout. Any other root type fails
            // this cast.
            ConstraintLayout root = (ConstraintLayout) rootView;
            binding = new SettingsLayoutBinding(root, adView, adView2, back, vibrateSwitch, voiceSwitch);
            setContentView(root);

            SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
            premiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);


            // Set on every entry to this screen, before any listener is attached.
            SplashActivity.showAds = false;
            clickPlayer = MediaPlayer.create(this, R.raw.btn_click);
            // Read from the shared files every remote screen reads. If a key has never been
            // written, its switch starts off.
            boolean isVibrationOn = getSharedPreferences("VibrationPreferences", MODE_PRIVATE).getBoolean("vibration", false);
            boolean isSoundOn = getSharedPreferences("SoundPreferences", MODE_PRIVATE).getBoolean("sound", false);
            // The switches are set before their listeners are attached, so restoring saved state
            // does not fire the toggle listeners. If these lines came after the listener calls,
            // each restore would act as a user toggle.
            binding.vibrateSwitch.setChecked(isVibrationOn);
            binding.voiceSwitch.setChecked(isSoundOn);
            binding.vibrateSwitch.setOnCheckedChangeListener(new VibrationToggleListener(this));
            binding.voiceSwitch.setOnCheckedChangeListener(new SoundToggleListener(this));

            // Feedback here follows the switches' current state, not the saved preferences. A
            // toggle made on this screen therefore takes effect at once.
            binding.back.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {

                    if (binding.vibrateSwitch.isChecked()) {

                        // FLAG_IGNORE_GLOBAL_SETTING makes the vibration happen even when
                        // system-wide haptic feedback is off. The vibration switch alone decides
                        // whether it happens.
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

                    }

                    if (binding.voiceSwitch.isChecked()) {

                        clickPlayer.start();
                    }

                    // Calls this class's override, so the static flags are updated before the
                    // screen closes.
                    onBackPressed();
                }
            });

            // The ad container stays in the layout but is hidden and takes no space.
            binding.adView.setVisibility(View.GONE);
            return;
        }
        // Reached only through a break from the labeled block. getResourceName turns the numeric
        // id into its "package:type/name" form, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the localized context is in place before the layout or any
        // string is loaded. When the key has never been stored, the code is "en".
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String lang = preferences.getString("LanguageCode", "en");
        Context context = null;
        if (lang != null) {
            // Each listed code passes itself through unchanged. Any other code falls to the
            // default and gets English: "pt" yields a Portuguese context, while "xx" yields an
            // English one.
            switch (lang) {
                case "af":
                    context = LocaleHelper.localizedContext(newBase, "af");
                    break;
                case "ar":
                    context = LocaleHelper.localizedContext(newBase, "ar");
                    break;
                case "bg":
                    context = LocaleHelper.localizedContext(newBase, "bg");
                    break;
                case "bn":
                    context = LocaleHelper.localizedContext(newBase, "bn");
                    break;
                case "ca":
                    context = LocaleHelper.localizedContext(newBase, "ca");
                    break;
                case "cs":
                    context = LocaleHelper.localizedContext(newBase, "cs");
                    break;
                case "da":
                    context = LocaleHelper.localizedContext(newBase, "da");
                    break;
                case "de":
                    context = LocaleHelper.localizedContext(newBase, "de");
                    break;
                case "el":
                    context = LocaleHelper.localizedContext(newBase, "el");
                    break;
                case "en":
                    context = LocaleHelper.localizedContext(newBase, "en");
                    break;
                case "es":
                    context = LocaleHelper.localizedContext(newBase, "es");
                    break;
                case "et":
                    context = LocaleHelper.localizedContext(newBase, "et");
                    break;
                case "fa":
                    context = LocaleHelper.localizedContext(newBase, "fa");
                    break;
                case "fi":
                    context = LocaleHelper.localizedContext(newBase, "fi");
                    break;
                case "fil":
                    context = LocaleHelper.localizedContext(newBase, "fil");
                    break;
                case "fr":
                    context = LocaleHelper.localizedContext(newBase, "fr");
                    break;
                case "hi":
                    context = LocaleHelper.localizedContext(newBase, "hi");
                    break;
                case "hr":
                    context = LocaleHelper.localizedContext(newBase, "hr");
                    break;
                case "hu":
                    context = LocaleHelper.localizedContext(newBase, "hu");
                    break;
                case "in":
                    context = LocaleHelper.localizedContext(newBase, "in");
                    break;
                case "is":
                    context = LocaleHelper.localizedContext(newBase, "is");
                    break;
                case "it":
                    context = LocaleHelper.localizedContext(newBase, "it");
                    break;
                case "ja":
                    context = LocaleHelper.localizedContext(newBase, "ja");
                    break;
                case "ko":
                    context = LocaleHelper.localizedContext(newBase, "ko");
                    break;
                case "lt":
                    context = LocaleHelper.localizedContext(newBase, "lt");
                    break;
                case "lv":
                    context = LocaleHelper.localizedContext(newBase, "lv");
                    break;
                case "ms":
                    context = LocaleHelper.localizedContext(newBase, "ms");
                    break;
                case "nl":
                    context = LocaleHelper.localizedContext(newBase, "nl");
                    break;
                case "no":
                    context = LocaleHelper.localizedContext(newBase, "no");
                    break;
                case "pl":
                    context = LocaleHelper.localizedContext(newBase, "pl");
                    break;
                case "pt":
                    context = LocaleHelper.localizedContext(newBase, "pt");
                    break;
                case "ro":
                    context = LocaleHelper.localizedContext(newBase, "ro");
                    break;
                case "ru":
                    context = LocaleHelper.localizedContext(newBase, "ru");
                    break;
                case "sl":
                    context = LocaleHelper.localizedContext(newBase, "sl");
                    break;
                case "sv":
                    context = LocaleHelper.localizedContext(newBase, "sv");
                    break;
                case "th":
                    context = LocaleHelper.localizedContext(newBase, "th");
                    break;
                case "tr":
                    context = LocaleHelper.localizedContext(newBase, "tr");
                    break;
                case "uk":
                    context = LocaleHelper.localizedContext(newBase, "uk");
                    break;
                case "ur":
                    context = LocaleHelper.localizedContext(newBase, "ur");
                    break;
                case "vi":
                    context = LocaleHelper.localizedContext(newBase, "vi");
                    break;
                case "zh":
                    context = LocaleHelper.localizedContext(newBase, "zh");
                    break;
                default:
                    context = LocaleHelper.localizedContext(newBase, "en"); // Default to English
                    break;
            }
            // The activity's base context becomes the localized one, so all later resource lookups
            // use the chosen language.
            super.attachBaseContext(context);
        }
    }



    /**
     * Copies the switch states into the static flags. For example, with vibration checked and
     * sound unchecked, vibrationOn becomes true and soundOn becomes false. super.onBackPressed
     * then runs the default back behavior.
     */
    @Override
    public final void onBackPressed() {
        // Reads the live switch, so a change made on this screen is captured even if the toggle
        // listener has not stored it yet.
        if (binding.vibrateSwitch.isChecked()) {
            vibrationOn = true;
        } else {
            vibrationOn = false;
        }

        if (binding.voiceSwitch.isChecked()) {
            soundOn = true;
        } else {
            soundOn = false;
        }
        // The flags are written before this call, so they already hold the new values by the time
        // the previous screen resumes.
        super.onBackPressed();
    }
}
