/*
 * Shows a grid of TV brand cards and sends a tap on any of them to SearchActivity, with optional
 * haptic and sound feedback. onCreate inflates the layout, checks through requireView that each
 * expected child view exists, builds the binding from the views it uses, and then reads premium,
 * vibration and sound flags from separate preference files. The nine brand handlers are identical:
 * each sets SplashActivity.showAds, advances or resets the static SplashActivity.launchCount
 * counter, and either opens search directly or goes through AdHelper.showAd first.
 * attachBaseContext runs before onCreate and wraps the base context in the stored app language.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.AdHelper;

import base.BaseActivity;
import base.ThemeUtil;

import androidx.viewbinding.ViewBindings;

import com.obnetix.tvremoteforall.R;

import databinding.TvBrandsBinding;

import locale.LocaleHelper;

/**
 * The fields are public and non-final, and onCreate is the only place that sets them; the flags
 * are read once there, so later preference changes take effect only when the activity is created
 * again.
 */
public class TvBrandsActivity extends BaseActivity {

    /**
     * Holds the root plus the two ad containers, the back button and the nine brand cards; the
     * images and labels checked in onCreate are not kept.
     */
    public TvBrandsBinding binding;

    /**
     * One player shared by every click handler, each of which calls start() on this same instance.
     */
    public MediaPlayer clickSound;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public boolean premiumPurchased;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any view is inflated, so it acts ahead of the base
        // class setup and the layout.
        ThemeUtil.apply();
        super.onCreate(savedInstanceState);

        // Every view of the layout must be present, otherwise inflation fails
        View root = getLayoutInflater().inflate(R.layout.activity_tv_brands, null, false);
        RelativeLayout adContainerView = requireView(root, R.id.adContainerView);
        FrameLayout adContainerView2 = requireView(root, R.id.adContainerView2);
        CardView amazonTv = requireView(root, R.id.amazonTv);
        CardView androidTV = requireView(root, R.id.androidTV);
        ImageView back = requireView(root, R.id.back);
        CardView hisense = requireView(root, R.id.hisense);
        // The results of these lookups are discarded: the images and labels are only checked for
        // presence and are not passed to the binding.
        requireView(root, R.id.image);
        requireView(root, R.id.image1);
        requireView(root, R.id.image3);
        requireView(root, R.id.image4);
        requireView(root, R.id.image5);
        requireView(root, R.id.image6);
        requireView(root, R.id.image7);
        requireView(root, R.id.image8);
        requireView(root, R.id.image9);
        CardView lg = requireView(root, R.id.lg);
        CardView roku = requireView(root, R.id.roku);
        CardView samsung = requireView(root, R.id.samsung);
        CardView sony = requireView(root, R.id.sony);
        CardView tcl = requireView(root, R.id.tcl);
        requireView(root, R.id.textView2);
        requireView(root, R.id.tvAdLoading);
        requireView(root, R.id.tv_name);
        requireView(root, R.id.tv_name1);
        requireView(root, R.id.tv_name3);
        requireView(root, R.id.tv_name4);
        requireView(root, R.id.tv_name5);
        requireView(root, R.id.tv_name6);
        requireView(root, R.id.tv_name7);
        requireView(root, R.id.tv_name8);
        requireView(root, R.id.tv_name9);
        CardView vizio = requireView(root, R.id.vizio);

        // Throws ClassCastException if the layout's root is not a ConstraintLayout; the root was
        // inflated with no parent, and setContentView below attaches it.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // Several arguments share the CardView type, so a change in their order still compiles;
        // keep it matching the constructor's parameter order.
        binding = new TvBrandsBinding(rootLayout, adContainerView, adContainerView2, amazonTv, androidTV, back,
                hisense, lg, roku, samsung, sony, tcl, vizio);
        setContentView(rootLayout);

        SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        // Read once, defaulting to false, so with no stored value the brand handlers can still
        // take the ad path.
        premiumPurchased = sharedPreferences.getBoolean("isPremiumPurchased", false);

        // Cleared each time this screen is created, and set to true again by any brand tap just
        // before navigation.
        SplashActivity.showAds = false;
        // Only the first ad container is hidden here; adContainerView2 is left as the layout
        // declares it.
        binding.adContainerView.setVisibility( View.GONE);

        clickSound = MediaPlayer.create(this, R.raw.btn_click);

        SharedPreferences prefsVibration = getSharedPreferences("VibrationPreferences", MODE_PRIVATE);
        // Vibration and sound both default to off when nothing has been stored under these keys.
        vibrationEnabled = prefsVibration.getBoolean("vibration",false);

        SharedPreferences prefsSound = getSharedPreferences("SoundPreferences", MODE_PRIVATE);
        soundEnabled = prefsSound.getBoolean("sound",false);

        // Back gives the same feedback as the brand cards but changes neither the ad flag nor the
        // counter before leaving.
        binding.back.setOnClickListener(view -> {

            // FLAG_IGNORE_GLOBAL_SETTING requests the haptic even when the system-wide touch
            // feedback setting is off, so only this app's own preference gates it.
            if (vibrationEnabled)
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            onBackPressed();
        });

        // This handler matches the other eight brand cards; the brand tapped is not passed on,
        // because SearchActivity gets an intent with no extras.
        binding.androidTV.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            // If launchCount starts at 0, nothing else changes it and premium is not purchased,
            // the first tap raises it to 1 and the second to 2. The third finds 2 >= 2, goes
            // through AdHelper and resets it to 0, so every third brand tap takes the ad path.
            // With premium the counter only grows and search opens directly.
            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                // The callback opens search whatever value success carries, so in this branch
                // navigation depends on AdHelper invoking the callback.
                AdHelper.showAd(this, success -> {
                        openSearchActivity();
                });
                // The reset runs after showAd returns, independent of when the callback fires.
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }

        });

        // Same logic as the androidTV handler; the counter is shared, so taps on different brands
        // all count toward the same threshold.
        binding.samsung.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.lg.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.roku.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.tcl.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.amazonTv.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.sony.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        binding.vizio.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });

        // Last of the nine identical brand handlers; a change to the ad rule has to be repeated in
        // each of them.
        binding.hisense.setOnClickListener(v -> {

            if (vibrationEnabled)
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);

            if (soundEnabled){
                clickSound.start();
            }

            SplashActivity.showAds = true;

            if (SplashActivity.launchCount >= 2 && !premiumPurchased) {
                AdHelper.showAd(this, success -> {
                    openSearchActivity();
                });
                SplashActivity.launchCount = 0;
            } else {
                SplashActivity.launchCount++;
                openSearchActivity();
            }
        });


    }

    /**
     * Searches the root's descendants via ViewBindings.findChildViewById and fails fast with the
     * id's resource name, such as "com.obnetix.tvremoteforall:id/lg" if the lg card is absent.
     * Because T is erased, the cast is checked at the caller's assignment, so a view of the wrong
     * type throws ClassCastException there rather than here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) found;
    }

    /**
     * Starts SearchActivity without finishing this activity.
     */
    public final void openSearchActivity() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Runs before onCreate, so the locale is in place before any layout or resource is loaded. The
     * language comes from the "preferences" file, separate from the files onCreate reads.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences prefs = newBase.getSharedPreferences("preferences",MODE_PRIVATE);
        String languageCode = prefs.getString("LanguageCode", "en");
        if (languageCode == null) {
            return;
        }
        Context context = null;
        // Each listed code is passed through unchanged, and any other stored value falls to the
        // default and gets English: "pt" yields a "pt" context but "xx" yields "en". A new
        // language needs its own case here.
        switch (languageCode) {
            case "af":
                context = LocaleHelper.setLocale(newBase, "af");
                break;
            case "ar":
                context = LocaleHelper.setLocale(newBase, "ar");
                break;
            case "da":
                context = LocaleHelper.setLocale(newBase, "da");
                break;
            case "de":
                context = LocaleHelper.setLocale(newBase, "de");
                break;
            case "el":
                context = LocaleHelper.setLocale(newBase, "el");
                break;
            case "en":
                context = LocaleHelper.setLocale(newBase, "en");
                break;
            case "es":
                context = LocaleHelper.setLocale(newBase, "es");
                break;
            case "et":
                context = LocaleHelper.setLocale(newBase, "et");
                break;
            case "fa":
                context = LocaleHelper.setLocale(newBase, "fa");
                break;
            case "fil":
                context = LocaleHelper.setLocale(newBase, "fil");
                break;
            case "fi":
                context = LocaleHelper.setLocale(newBase, "fi");
                break;
            case "fr":
                context = LocaleHelper.setLocale(newBase, "fr");
                break;
            case "hr":
                context = LocaleHelper.setLocale(newBase, "hr");
                break;
            case "hu":
                context = LocaleHelper.setLocale(newBase, "hu");
                break;
            case "hi":
                context = LocaleHelper.setLocale(newBase, "hi");
                break;
            case "is":
                context = LocaleHelper.setLocale(newBase, "is");
                break;
            case "it":
                context = LocaleHelper.setLocale(newBase, "it");
                break;
            case "in":
                context = LocaleHelper.setLocale(newBase, "in");
                break;
            case "ko":
                context = LocaleHelper.setLocale(newBase, "ko");
                break;
            case "lv":
                context = LocaleHelper.setLocale(newBase, "lv");
                break;
            case "lt":
                context = LocaleHelper.setLocale(newBase, "lt");
                break;
            case "nl":
                context = LocaleHelper.setLocale(newBase, "nl");
                break;
            case "no":
                context = LocaleHelper.setLocale(newBase, "no");
                break;
            case "ms":
                context = LocaleHelper.setLocale(newBase, "ms");
                break;
            case "bn":
                context = LocaleHelper.setLocale(newBase, "bn");
                break;
            case "ja":
                context = LocaleHelper.setLocale(newBase, "ja");
                break;
            case "pt":
                context = LocaleHelper.setLocale(newBase, "pt");
                break;
            case "ru":
                context = LocaleHelper.setLocale(newBase, "ru");
                break;
            case "pl":
                context = LocaleHelper.setLocale(newBase, "pl");
                break;
            case "ro":
                context = LocaleHelper.setLocale(newBase, "ro");
                break;
            case "bg":
                context = LocaleHelper.setLocale(newBase, "bg");
                break;
            case "sv":
                context = LocaleHelper.setLocale(newBase, "sv");
                break;
            case "th":
                context = LocaleHelper.setLocale(newBase, "th");
                break;
            case "tr":
                context = LocaleHelper.setLocale(newBase, "tr");
                break;
            case "uk":
                context = LocaleHelper.setLocale(newBase, "uk");
                break;
            case "cs":
                context = LocaleHelper.setLocale(newBase, "cs");
                break;
            case "ur":
                context = LocaleHelper.setLocale(newBase, "ur");
                break;
            case "vi":
                context = LocaleHelper.setLocale(newBase, "vi");
                break;
            case "zh":
                context = LocaleHelper.setLocale(newBase, "zh");
                break;
            case "sl":
                context = LocaleHelper.setLocale(newBase, "sl");
                break;
            case "ca":
                context = LocaleHelper.setLocale(newBase, "ca");
                break;
            default:
                context = LocaleHelper.setLocale(newBase, "en");
                break;
        }
        // The context returned by LocaleHelper replaces newBase as this activity's base, so its
        // resources resolve through that context.
        super.attachBaseContext(context);
    }
}
