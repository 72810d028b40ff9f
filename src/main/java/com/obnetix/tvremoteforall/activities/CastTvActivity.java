/*
 * Screen that applies the stored language before its views exist, then wires its cards and banner
 * and can start a mirroring flow from the Wi-Fi state. attachBaseContext wraps the base context
 * with a locale chosen from the LanguageCode preference. onCreate inflates the binding, reads the
 * premium flag and rotates the back arrow for four right-to-left language names. It then attaches
 * click listeners and loads or hides the banner. registerWifiReceiver opens ScreenMirrorActivity
 * or WifiActivity depending on Wi-Fi state, and onActivityResult offers picker results to
 * CastMediaPicker first.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.ads2.BannerAds;

import databinding.ActivityCastTvBinding;

import dialog.BackClickListener;
import app.dialog.CloseClickListener;
import app.dialog.ManageSubClickListener;
import app.dialog.PrivacyClickListener;
import dialog.VideosClickListener;

import e.e_2$c;

import h.d_2;

import java.util.Objects;

import locale.LocaleHelper;

import permission.PermissionResultCallback;

import wifi.WifiResultCallback;

public final  class CastTvActivity extends d_2 {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onCreate from the same MyAppPreferences key that AppOpenManager reads; it decides
     * whether the banner loads.
     */
    public boolean isPremium=false;
    public ActivityCastTvBinding binding;
    /**
     * Both launchers are created in field initializers, so they exist before onCreate runs; each
     * result goes to the callback object built with this activity.
     */
    public final e_2$c permissionLauncher = (e_2$c) t(new f.b_2(), new PermissionResultCallback(this));
    public final e_2$c wifiLauncher = (e_2$c) t(new f.b_2(), new WifiResultCallback(this));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before any this.binding view is touched
        // below.
        ActivityCastTvBinding binding = ActivityCastTvBinding.inflate(getLayoutInflater());
       this.binding = binding;
        setContentView(binding.getRoot());

        SharedPreferences sharedPreferences=getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences);
         // A missing key counts as not premium.
         isPremium=sharedPreferences.getBoolean("isPremiumPurchased",false);

        SharedPreferences sharedPreferences1=getSharedPreferences("preferences", MODE_PRIVATE);
        // This reads a display name under Language, a different key from the LanguageCode that
        // attachBaseContext uses for the locale.
        String preferredLanguage=sharedPreferences1.getString("Language","English");
        if (preferredLanguage!=null){
            // Mirror the back arrow for right-to-left languages
            switch (preferredLanguage){
                // Only an exact match of one of these four names rotates the arrow by 180 degrees;
                // English and any other name leave its rotation as laid out.
                case "Urdu-اردو":
                case "Arabic – عربي":
                case "Hebrew – עִברִית":
                case "Persian – فارسی":
                    this.binding.back.setRotation(180);
                    break;
            }

        }


        // Each card gets its own listener built with this activity; the on-screen back button and
        // the system back in onBackPressed are separate paths.
        this.binding.back.setOnClickListener(new BackClickListener(this, 0));
        this.binding.picture.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 1));
        this.binding.videos.setOnClickListener(new VideosClickListener(this, 0));
        this.binding.documents.setOnClickListener(new CloseClickListener(this, 0));
        this.binding.setting.setOnClickListener(new PrivacyClickListener(this, 0));
        this.binding.castCardView.setOnClickListener(new ManageSubClickListener(this, 0));
        // Non-premium users get adView loaded and adView2 shown; premium users get no banner load
        // and adView2 hidden.
        if (!isPremium){
            BannerAds.loadBanner(this.binding.adView, this, this, 13);
            this.binding.adView2.setVisibility(View.VISIBLE);

        } else {
            this.binding.adView2.setVisibility(View.GONE);
        }

        this.binding.screnTV.setSelected(true);

    }

    /**
     * Watches Wi-Fi state: enabled opens ScreenMirrorActivity, disabled opens WifiActivity with
     * the ScreenMirror extra, and the enabling, disabling and unknown states do nothing.
     */
    public final void registerWifiReceiver() {
        final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as WIFI_STATE_UNKNOWN, which matches neither branch.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    startActivity(new Intent(CastTvActivity.this, ScreenMirrorActivity.class));
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    Intent intent2 = new Intent(CastTvActivity.this, WifiActivity.class);
                    intent2.putExtra("ScreenMirror", "ScreenMirror");
                    startActivity(intent2);
                }
            }
        };
        // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so onReceive runs right after
        // registration with the current state as well as on later changes.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // The receiver and this activity are handed to f_2 after 2000 ms; new Handler() binds to
        // the calling thread's looper, so this method must be called on a looper thread such as
        // the main thread.
        new Handler().postDelayed(new com.connectsdk.service.webos.lgcast.common.connection.f_2(this, wifiReceiver, 4), 2000L);
    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before onCreate, so the locale is in place before any resource lookup; the code
        // comes from LanguageCode in the preferences file, defaulting to en.
        SharedPreferences sharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("LanguageCode", "en");
        if (string != null) {
            Context context2;
            // The switch dispatches on String.hashCode, which for a two-letter code is 31 times
            // the first char plus the second: af gives 97*31+102 = 3109. Each case confirms with
            // equals because other strings share hashes: bG gives 98*31+71 = 3109 too, fails
            // equals and ends at en.
            switch (string.hashCode()) {
                case 3109:
                    if (string.equals("af")) {
                        context2 = LocaleHelper.setLocale(context, "af");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3121:
                    if (string.equals("ar")) {
                        context2 = LocaleHelper.setLocale(context, "ar");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // bg is 98*31+103 = 3141; label order does not affect matching, and a new code
                // needs its own hash case, or it falls to default.
                case 3141:
                    if (string.equals("bg")) {
                        context2 = LocaleHelper.setLocale(context, "bg");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3148:
                    if (string.equals("bn")) {
                        context2 = LocaleHelper.setLocale(context, "bn");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3166:
                    if (string.equals("ca")) {
                        context2 = LocaleHelper.setLocale(context, "ca");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3184:
                    if (string.equals("cs")) {
                        context2 = LocaleHelper.setLocale(context, "cs");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3197:
                    if (string.equals("da")) {
                        context2 = LocaleHelper.setLocale(context, "da");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3201:
                    if (string.equals("de")) {
                        context2 = LocaleHelper.setLocale(context, "de");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3239:
                    if (string.equals("el")) {
                        context2 = LocaleHelper.setLocale(context, "el");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // The equals result is discarded here, which gives the same outcome as every
                // fallback: en is 101*31+110 = 3241, and a colliding string such as fO, 102*31+79
                // = 3241, also ends at en.
                case 3241:
                    string.equals("en");
                    context2 = LocaleHelper.setLocale(context, "en");
                    break;
                case 3246:
                    if (string.equals("es")) {
                        context2 = LocaleHelper.setLocale(context, "es");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // es at 3246 and et at 3247 differ only in their last char, so their hashes differ
                // by one; is and it at 3370 and 3371 are the same pattern.
                case 3247:
                    if (string.equals("et")) {
                        context2 = LocaleHelper.setLocale(context, "et");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3259:
                    if (string.equals("fa")) {
                        context2 = LocaleHelper.setLocale(context, "fa");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3267:
                    if (string.equals("fi")) {
                        context2 = LocaleHelper.setLocale(context, "fi");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3276:
                    if (string.equals("fr")) {
                        context2 = LocaleHelper.setLocale(context, "fr");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3329:
                    if (string.equals("hi")) {
                        context2 = LocaleHelper.setLocale(context, "hi");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3338:
                    if (string.equals("hr")) {
                        context2 = LocaleHelper.setLocale(context, "hr");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3341:
                    if (string.equals("hu")) {
                        context2 = LocaleHelper.setLocale(context, "hu");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // in is 105*31+110 = 3365; setLocale receives exactly the string that matched,
                // never a rewritten form.
                case 3365:
                    if (string.equals("in")) {
                        context2 = LocaleHelper.setLocale(context, "in");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3370:
                    if (string.equals("is")) {
                        context2 = LocaleHelper.setLocale(context, "is");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3371:
                    if (string.equals("it")) {
                        context2 = LocaleHelper.setLocale(context, "it");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3383:
                    if (string.equals("ja")) {
                        context2 = LocaleHelper.setLocale(context, "ja");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3428:
                    if (string.equals("ko")) {
                        context2 = LocaleHelper.setLocale(context, "ko");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3464:
                    if (string.equals("lt")) {
                        context2 = LocaleHelper.setLocale(context, "lt");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3466:
                    if (string.equals("lv")) {
                        context2 = LocaleHelper.setLocale(context, "lv");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3494:
                    if (string.equals("ms")) {
                        context2 = LocaleHelper.setLocale(context, "ms");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3518:
                    if (string.equals("nl")) {
                        context2 = LocaleHelper.setLocale(context, "nl");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // no is 110*31+111 = 3521; matching is case-sensitive, so a stored NO hashes to
                // 78*31+79 = 2497, finds no case and gets en.
                case 3521:
                    if (string.equals("no")) {
                        context2 = LocaleHelper.setLocale(context, "no");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3580:
                    if (string.equals("pl")) {
                        context2 = LocaleHelper.setLocale(context, "pl");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3588:
                    if (string.equals("pt")) {
                        context2 = LocaleHelper.setLocale(context, "pt");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3645:
                    if (string.equals("ro")) {
                        context2 = LocaleHelper.setLocale(context, "ro");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3651:
                    if (string.equals("ru")) {
                        context2 = LocaleHelper.setLocale(context, "ru");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3673:
                    if (string.equals("sl")) {
                        context2 = LocaleHelper.setLocale(context, "sl");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3683:
                    if (string.equals("sv")) {
                        context2 = LocaleHelper.setLocale(context, "sv");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3700:
                    if (string.equals("th")) {
                        context2 = LocaleHelper.setLocale(context, "th");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3710:
                    if (string.equals("tr")) {
                        context2 = LocaleHelper.setLocale(context, "tr");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3734:
                    if (string.equals("uk")) {
                        context2 = LocaleHelper.setLocale(context, "uk");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3741:
                    if (string.equals("ur")) {
                        context2 = LocaleHelper.setLocale(context, "ur");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                case 3763:
                    if (string.equals("vi")) {
                        context2 = LocaleHelper.setLocale(context, "vi");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // zh is 122*31+104 = 3886, the largest two-letter hash here; only the three-letter
                // code goes higher.
                case 3886:
                    if (string.equals("zh")) {
                        context2 = LocaleHelper.setLocale(context, "zh");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // The only three-letter code: fil hashes as (102*31+105)*31+108 = 101385.
                case 101385:
                    if (string.equals("fil")) {
                        context2 = LocaleHelper.setLocale(context, "fil");
                        break;
                    } else {
                        context2 = LocaleHelper.setLocale(context, "en");
                        break;
                    }
                // Any code with no case, such as zu, uses en.
                default:
                    context2 = LocaleHelper.setLocale(context, "en");
                    break;
            }
            // The superclass receives the localized wrapper, so every resource this activity loads
            // uses that locale.
            super.attachBaseContext(context2);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always starts HomeActivity and finishes this screen, instead of returning to
        // whatever was below it in the task.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    // The picture, video and document cards pick through the system picker; its answer comes here.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CastMediaPicker returns true when it took the result; only otherwise does the superclass
        // see it.
        if (!app.dialog.CastMediaPicker.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static final class Defaults {
        public static boolean enabled;
    }
}
