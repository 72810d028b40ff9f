/*
 * Hosts a bottom-navigation screen that swaps fragments into one container. onCreate looks up each
 * required view by hand, builds the binding, reads the premium flag, registers two receivers,
 * counts launches and picks the first tab from static flags set by the splash screen and the
 * fragments. Tab taps go through onNavigationItemSelected, which shows an interstitial on every
 * third switch for non-premium users, using a counter kept in SplashActivity. onResume rebuilds
 * the menu for the connected TV type whenever ScreenMirror signals a launch. The receivers send
 * the user back to SearchActivity, and onDestroy unregisters them.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnetix.tvremoteforall.R;

import util.ControlAdListener;
import androidx.viewbinding.ViewBindings;

import app.remote.control.AppsFragment;
import app.remote.control.ControlFragment;
import app.remote.control.HomeFragment;
import app.remote.control.RemoteFragment;
import app.remote.control.RokuRemoteFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import app.prefs.Prefs;
import app.prefs.RokuManager;
import app.prefs.ScreenMirror;

import base.BaseActivity;
import base.ThemeUtil;

import app.ads.ActivityMainBinding;

import app.ads2.AdHelper;

import listeners.AppsAdListener;
import listeners.RemoteAdListener;

import tasks.PermissionGrantedTask;

import locale.LocaleHelper;

import java.util.Objects;

public class MainActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {
    /**
     * Assigned only in onCreate, after every required view has been found; the other methods cast
     * its fields back to their concrete view types.
     */
    public ActivityMainBinding binding;
    /**
     * Read from MyAppPreferences in onCreate and refreshed in each onResume; while true, every ad
     * branch in onNavigationItemSelected is skipped.
     */
    public boolean isPremium;

    /**
     * Static, so every instance of this activity shares it. Each ad branch sets it to true, and
     * nothing in this class sets it to false.
     */
    public static boolean adDisplayed;
    public static boolean isFirstLaunch = true;

    /**
     * Puts the fragment into the host_fragment container without a tag. Any exception from
     * building or committing the transaction is printed and swallowed, so the old screen stays.
     * One case is the IllegalStateException that commit() throws after the state has been saved.
     */
    public final void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace swaps out whatever is in the container
            transaction.replace(R.id.host_fragment, fragment, null);
            // commit() only schedules the replace; the fragment is attached later on the main
            // thread, not before this method returns.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The layout root must be a ConstraintLayout because it is cast
        // to one below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
        // missingId always holds the id of the view about to be looked up. If adView and adView2
        // are found but bottom_view is not, the nesting falls through with missingId set to
        // bottom_view, and the exception below names that view.
        int missingId = R.id.adView;
        RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            missingId = R.id.adView2;
            FrameLayout adView2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adView2);
            if (adView2 != null) {
                missingId = R.id.bottom_view;
                BottomNavigationView bottomView = (BottomNavigationView) ViewBindings.findChildViewById(view,
                        R.id.bottom_view);
                if (bottomView != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.host_fragment;
                    FrameLayout hostFragment = (FrameLayout) ViewBindings.findChildViewById(view, R.id.host_fragment);
                    if (hostFragment != null) {
                        missingId = R.id.tvAdLoading;
                        TextView tvAdLoading = (TextView) ViewBindings.findChildViewById(view, R.id.tvAdLoading);
                        if (tvAdLoading != null) {
                            // The root ConstraintLayout is passed twice, once as the binding's
                            // root view and once as a layout field.
                            this.binding = new ActivityMainBinding(rootLayout, adView, adView2, bottomView, rootLayout,
                                    hostFragment, tvAdLoading);
                            setContentView((ConstraintLayout) this.binding.rootView);

                            Window window = getWindow();

                            window.addFlags(Integer.MIN_VALUE);
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.setStatusBarColor(getResources().getColor(R.color.app_color));

                            // A missing key defaults to false, so a device with no purchase record
                            // is treated as non-premium and sees ads.
                            SharedPreferences purchasePrefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
                            purchasePrefs.edit();
                            isPremium = purchasePrefs.getBoolean("isPremiumPurchased", false);

                            ((BottomNavigationView) binding.bottomView).setOnItemSelectedListener(this);
                            MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.btn_click);
                            SharedPreferences vibrationPrefs = getSharedPreferences("VibrationPreferences", MODE_PRIVATE);
                            boolean isVibrationEnabled = vibrationPrefs.getBoolean("vibration", false);
                            SharedPreferences soundPref = getSharedPreferences("SoundPreferences", MODE_PRIVATE);
                            boolean isSoundEnabled = soundPref.getBoolean("sound", false);
                            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside
                            // this app. Both registrations are paired with the unregister calls in
                            // onDestroy.
                            registerReceiver(reconnectReceiver, new IntentFilter("ANDROID_RECONNECT"), RECEIVER_NOT_EXPORTED);
                            registerReceiver(networkErrorReceiver, new IntentFilter("ROKU_NETWORK_ERROR"),
                                    RECEIVER_NOT_EXPORTED);

                            Prefs prefs = Prefs.getInstance(this);
                            SharedPreferences launchPrefs = Prefs.getInstance(this).preferences;
                            // A null preferences object counts as zero earlier launches, so the
                            // first stored value is 1. A stored 4 becomes 5.
                            int launchesCount = (launchPrefs != null ? launchPrefs.getInt("launchesCount", 0) : 0) + 1;
                            SharedPreferences.Editor editor = prefs.preferences.edit();
                            editor.putInt("launchesCount", launchesCount);
                            // commit() writes to disk synchronously, so the new count is saved
                            // before the first fragment is chosen.
                            editor.commit();

                            // When the splash flow has finished, Home is shown and SearchActivity
                            // is opened on top. Otherwise the premium flags decide which tab to
                            // restore. They are tested in a fixed order: if several are set, Home
                            // wins over Remote, and Remote wins over Control. Menu items are
                            // checked by position (0, 1, 2), so this code depends on the menu
                            // listing those tabs in that order.
                            if (SplashActivity.splashDone) {
                                showFragment(new HomeFragment());
                                startActivity(new Intent(this, SearchActivity.class));
                            } else {
                                if (HomeFragment.premiumOpened) {
                                    showFragment(new HomeFragment());
                                    ((BottomNavigationView) binding.bottomView).getMenu().getItem(0).setChecked(true);

                                } else if (RemoteFragment.premiumRequested) {
                                    SplashActivity.showAds = true;
                                    showFragment(new RemoteFragment());
                                    ((BottomNavigationView) binding.bottomView).getMenu().getItem(1).setChecked(true);

                                } else if (ControlFragment.openedPremium) {
                                    showFragment(new ControlFragment());
                                    ((BottomNavigationView) binding.bottomView).getMenu().getItem(2).setChecked(true);

                                } else {
                                    SplashActivity.showAds = true;
                                    showFragment(new RemoteFragment());
                                    ((BottomNavigationView) binding.bottomView).getMenu().getItem(1).setChecked(true);
                                }
                            }

                            ((FrameLayout) binding.adView2).setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName gives the full
        // package:type/name of the missing view for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * All four tabs follow the same pattern. SplashActivity.launchCount counts tab switches. Once
     * it reaches 2 on a non-premium device, an ad is requested, the counter is reset to 0 and
     * adDisplayed is set. While adDisplayed is true the counter does not advance. Starting at 0,
     * the first and second switches show no ad and move the counter to 1 and then 2; the third
     * shows an ad and resets it to 0. The target fragment is shown in every case. Returning true
     * marks the tapped item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.apps) {
            if (SplashActivity.launchCount >= 2 && !isPremium) {
                SplashActivity.showAds = true;
                adDisplayed = true;
                AdHelper.showAd(MainActivity.this, AppsAdListener.INSTANCE);
                SplashActivity.launchCount = 0;
            }

            // The counter only advances while adDisplayed is false; the ad's close listener sets
            // it back to false.
            if (!adDisplayed) {
                SplashActivity.launchCount++;
                showFragment(new AppsFragment());
            } else {
                showFragment(new AppsFragment());
            }
            return true;
        } else if (item.getItemId() == R.id.home) {
            if (SplashActivity.launchCount >= 2 && !isPremium) {
                SplashActivity.showAds = true;
                adDisplayed = true;
                AdHelper.showAd(MainActivity.this, com.connectsdk.service.webos.lgcast.common.utils.c_2.z);
                SplashActivity.launchCount = 0;
            }

            if (!adDisplayed) {
                SplashActivity.launchCount++;
                showFragment(new HomeFragment());
            } else {
                showFragment(new HomeFragment());
            }
            return true;
        } else if (item.getItemId() == R.id.control) {
            // For an int, "> 1" is the same threshold as the ">= 2" used for apps and home.
            if (SplashActivity.launchCount > 1 && !isPremium) {
                SplashActivity.showAds = true;
                adDisplayed = true;
                AdHelper.showAd(MainActivity.this, ControlAdListener.INSTANCE);
                SplashActivity.launchCount = 0;
            }

            // Both branches show the same fragment. They differ only in whether the switch counter
            // advances.
            if (!adDisplayed) {
                SplashActivity.launchCount++;
                showFragment(new ControlFragment());
            } else {
                showFragment(new ControlFragment());
            }
            return true;
        } else if (item.getItemId() == R.id.remote) {
            if (SplashActivity.launchCount > 1 && !isPremium) {
                SplashActivity.showAds = true;
                adDisplayed = true;
                AdHelper.showAd(MainActivity.this, RemoteAdListener.INSTANCE);
                SplashActivity.launchCount = 0;
            }
            if (!adDisplayed) {
                SplashActivity.launchCount++;
                // The remote tab picks the Roku-specific remote when ScreenMirror reports a Roku
                // device, and the generic remote for any other device.
                if (ScreenMirror.getInstance().isRoku()) {
                    SplashActivity.showAds = true;
                    showFragment(new RokuRemoteFragment());
                } else {
                    SplashActivity.showAds = true;
                    showFragment(new RemoteFragment());
                }
            } else {
                if (ScreenMirror.getInstance().isRoku()) {
                    SplashActivity.showAds = true;
                    showFragment(new RokuRemoteFragment());
                } else {
                    SplashActivity.showAds = true;
                    showFragment(new RemoteFragment());
                }
            }
            return true;
        }

        // Ids that match no tab return false, so the bar leaves its current selection unchanged.
        return false;
    }

    @Override
    public final void onResume() {
        SharedPreferences purchasePrefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        // Re-read on every resume, so a purchase made on another screen takes effect at the next
        // tab switch.
        this.isPremium = purchasePrefs.getBoolean("isPremiumPurchased", false);

        // The launched flag is cleared before the rebuild, so the menu is rebuilt once per launch
        // signal rather than on every resume. The old items are cleared before inflating: Roku,
        // Fire TV and the Panasonic/Philips/Sony group each get their own menu, and any other
        // device gets the default one.
        if (ScreenMirror.getInstance().launched) {
            ScreenMirror.getInstance().launched = false;
            ((BottomNavigationView) binding.bottomView).getMenu().clear();
            Objects.requireNonNull(ScreenMirror.getInstance());
            if (ScreenMirror.getInstance().isRoku()) {
                ((BottomNavigationView) binding.bottomView).inflateMenu(R.menu.bottom_nav_menu_roku);
            } else if (ScreenMirror.getInstance().isFireTv()) {
                ((BottomNavigationView) binding.bottomView).inflateMenu(R.menu.bottom_nav_menu_firetv);
            } else if (ScreenMirror.getInstance().isPanasonic()
                    || ScreenMirror.getInstance().isPhilips()
                    || ScreenMirror.getInstance().isSony()) {
                ((BottomNavigationView) binding.bottomView).inflateMenu(R.menu.bottom_nav_menu_ir);
            } else {
                ((BottomNavigationView) binding.bottomView).inflateMenu(R.menu.bottom_nav_menu);
                // Only the default menu forces the second item to be checked, and only when the
                // splash flow has not finished.
                if (!SplashActivity.splashDone) ((BottomNavigationView) binding.bottomView).getMenu().getItem(1).setChecked(true);
            }

            // After a rebuild, the remote fragment is shown again only if the remote item is the
            // selected one, so it matches the new device type. Any other selection keeps the
            // fragment already on screen.
            if (((BottomNavigationView) binding.bottomView).getSelectedItemId() == R.id.remote) {
                if (ScreenMirror.getInstance().isRoku()) {
                    SplashActivity.showAds = true;
                    showFragment(new RokuRemoteFragment());
                } else {
                    SplashActivity.showAds = true;
                    showFragment(new RemoteFragment());
                }
            }
        }
        super.onResume();


    }

    @Override
    public final void attachBaseContext(Context context) {
        // A missing LanguageCode key yields "en". Each listed code is passed through unchanged,
        // and any other value falls back to English: "de" gives a German context, while "xx" gives
        // "en". "in" is Java's legacy code for Indonesian.
        String languageCode = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("LanguageCode", "en");

        Context contextWrapper;
        if (languageCode != null) {
            switch (languageCode) {
                case "en":
                    contextWrapper = LocaleHelper.setLocale(context, "en");
                    break;
                case "ar":
                    contextWrapper = LocaleHelper.setLocale(context, "ar");
                    break;
                case "bg":
                    contextWrapper = LocaleHelper.setLocale(context, "bg");
                    break;
                case "bn":
                    contextWrapper = LocaleHelper.setLocale(context, "bn");
                    break;
                case "ca":
                    contextWrapper = LocaleHelper.setLocale(context, "ca");
                    break;
                case "cs":
                    contextWrapper = LocaleHelper.setLocale(context, "cs");
                    break;
                case "da":
                    contextWrapper = LocaleHelper.setLocale(context, "da");
                    break;
                case "de":
                    contextWrapper = LocaleHelper.setLocale(context, "de");
                    break;
                case "el":
                    contextWrapper = LocaleHelper.setLocale(context, "el");
                    break;
                case "es":
                    contextWrapper = LocaleHelper.setLocale(context, "es");
                    break;
                case "fa":
                    contextWrapper = LocaleHelper.setLocale(context, "fa");
                    break;
                case "fi":
                    contextWrapper = LocaleHelper.setLocale(context, "fi");
                    break;
                case "fr":
                    contextWrapper = LocaleHelper.setLocale(context, "fr");
                    break;
                case "hi":
                    contextWrapper = LocaleHelper.setLocale(context, "hi");
                    break;
                case "hr":
                    contextWrapper = LocaleHelper.setLocale(context, "hr");
                    break;
                case "hu":
                    contextWrapper = LocaleHelper.setLocale(context, "hu");
                    break;
                case "in":
                    contextWrapper = LocaleHelper.setLocale(context, "in");
                    break;
                case "is":
                    contextWrapper = LocaleHelper.setLocale(context, "is");
                    break;
                case "it":
                    contextWrapper = LocaleHelper.setLocale(context, "it");
                    break;
                case "ja":
                    contextWrapper = LocaleHelper.setLocale(context, "ja");
                    break;
                case "ko":
                    contextWrapper = LocaleHelper.setLocale(context, "ko");
                    break;
                case "nl":
                    contextWrapper = LocaleHelper.setLocale(context, "nl");
                    break;
                case "no":
                    contextWrapper = LocaleHelper.setLocale(context, "no");
                    break;
                case "pl":
                    contextWrapper = LocaleHelper.setLocale(context, "pl");
                    break;
                case "pt":
                    contextWrapper = LocaleHelper.setLocale(context, "pt");
                    break;
                case "ro":
                    contextWrapper = LocaleHelper.setLocale(context, "ro");
                    break;
                case "ru":
                    contextWrapper = LocaleHelper.setLocale(context, "ru");
                    break;

                case "th":
                    contextWrapper = LocaleHelper.setLocale(context, "th");
                    break;
                case "tr":
                    contextWrapper = LocaleHelper.setLocale(context, "tr");
                    break;
                case "uk":
                    contextWrapper = LocaleHelper.setLocale(context, "uk");
                    break;
                case "vi":
                    contextWrapper = LocaleHelper.setLocale(context, "vi");
                    break;
                case "zh":
                    contextWrapper = LocaleHelper.setLocale(context, "zh");
                    break;
                case "fil":
                    contextWrapper = LocaleHelper.setLocale(context, "fil");
                    break;
                case "lt":
                    contextWrapper = LocaleHelper.setLocale(context, "lt");
                    break;
                case "ur":
                    contextWrapper = LocaleHelper.setLocale(context, "ur");
                    break;
                case "ms":
                    contextWrapper = LocaleHelper.setLocale(context, "ms");
                    break;
                case "sl":
                    contextWrapper = LocaleHelper.setLocale(context, "sl");
                    break;
                case "et":
                    contextWrapper = LocaleHelper.setLocale(context, "et");
                    break;
                case "af":
                    contextWrapper = LocaleHelper.setLocale(context, "af");
                    break;
                case "sv":
                    contextWrapper = LocaleHelper.setLocale(context, "sv");
                    break;
                case "lv":
                    contextWrapper = LocaleHelper.setLocale(context, "lv");
                    break;
                default:
                    contextWrapper = LocaleHelper.setLocale(context, "en");
                    break;
            }
            // The wrapped context becomes this activity's base, so its resources resolve in the
            // chosen locale.
            super.attachBaseContext(contextWrapper);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not pop fragments or return to the previous tab. It opens HomeActivity and
        // finishes this activity.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    public BroadcastReceiver reconnectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The activity launch is posted to the UI thread. This activity stays in the back
            // stack below SearchActivity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, SearchActivity.class));
                }
            });
        }
    };
    public BroadcastReceiver networkErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Roku connection is dropped first. ScreenMirror is disconnected only if it
            // reports a live connection. The search screen then opens so the user can pick a
            // device again.
            RokuManager.getInstance(MainActivity.this).disconnect();
            if (ScreenMirror.getInstance().isConnected()) {
                ScreenMirror.getInstance().disconnect();
            }
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These calls undo the two registerReceiver calls made in onCreate.
        unregisterReceiver(reconnectReceiver);
        unregisterReceiver(networkErrorReceiver);
    }

    /**
     * Only permission results carrying this request code are handled. The code used when the
     * permission is requested must match this value.
     */
    public int permissionRequestCode = 24;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, which Android delivers when the request is cancelled, is
            // treated the same as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The no-argument Handler binds to the calling thread's looper, which is the main
                // thread in this callback. Both outcomes run their task after 1.5 seconds.
                new Handler().postDelayed(PermissionGrantedTask.INSTANCE, 1500);
            } else {
                new Handler().postDelayed(com.connectsdk.service.webos.lgcast.common.utils.b_2.y, 1500);
                // Only the denial path shows a message; it tells the user that notifications will
                // not arrive.
                Toast.makeText(this, "You won't be able to receive Notifications for TV Remote", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
