/*
 * Runs the home screen: it builds the home layout's view binding by hand, applies the saved
 * language, asks for notification permission, attaches click listeners to the tiles and shows a
 * banner ad unless a premium flag is stored. attachBaseContext wraps the context in the saved
 * locale before onCreate runs. onCreate then compares the stored locale name with the current one
 * and relaunches the activity if they differ. When the update manager exists, onResume asks it for
 * update info; the replies to the update flow and the permission request arrive in
 * onActivityResult and onRequestPermissionsResult, matched by the two request-code fields.
 * btnClick and the back-press exit dialog rely on flags read from preferences in onCreate and on
 * static fields of SplashActivity.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.g1_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import actions.PermissionActions;

import app.ads2.AdHelper;
import app.ads2.BannerAds;

import base.BaseActivity;

import clicks.TclClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.search.h_2;
import com.obnetix.tvremoteforall.R;

import compat.ActivityPermissions;

import databinding.ActivityHomeBinding;
import androidx.viewbinding.ViewBindings;

import inject.ComponentBuilder;

import listeners.AndroidTvClickListener;
import app.dialog.AppUpdateSuccessListener;
import app.dialog.CloseClickListener;
import app.dialog.FeedbackSendClickListener;
import app.dialog.ManageSubClickListener;
import listeners.PremiumClickListener;
import app.dialog.PrivacyClickListener;
import app.dialog.RatingChangeListener;
import app.dialog.ShareClickListener;
import listeners.SonyClickListener;
import app.dialog.SwitchClickListener;
import listeners.TvRemoteCardClickListener;

import locale.LocaleHelper;

import logging.Logger;

import permissions.PermissionChecker;

import app.session.SessionCallbacks;

import tasks.Task;

import text.StringUtils;

import update.UpdateComponent;
import update.UpdateManager;
import update.UpdateManagerFactory;

/**
 * Deprecation warnings are suppressed because the class overrides or calls several deprecated
 * platform APIs: onBackPressed, onActivityResult, overridePendingTransition and the no-argument
 * Handler constructor.
 */
@SuppressWarnings({"deprecation", "ConstantConditions"})
public final class HomeActivity extends BaseActivity {
    public static final int STABILITY = 0;
    // Filled only at the end of a successful onCreate; every later method that reads views through
    // it relies on onCreate having reached that point without throwing.
    public ActivityHomeBinding binding;
    // Compared against the request code in onActivityResult to decide whether a result belongs to
    // the update flow.
    public int updateRequestCode = 286;
    // Holds the UpdateManager taken from the shared UpdateComponent, despite its name; onResume
    // skips the update check while it is still null.
    public UpdateManager adHelper;
    // Used both when requesting the notification permission in onCreate and when matching the
    // reply in onRequestPermissionsResult, so the two uses must stay equal.
    public int notificationPermissionRequestCode = 286643;
    // Read once in onCreate from "MyAppPreferences"; it decides whether the banner is shown and
    // whether btnClick can skip the interstitial path.
    public boolean isPremium;
    // Created in onCreate from the raw click sound and started by btnClick only when soundEnabled
    // is true.
    public MediaPlayer clickSoundPlayer;
    // Loaded in onCreate from "VibrationPreferences" and "SoundPreferences" with a default of
    // false, so a fresh install gives neither haptic nor audio feedback in btnClick.
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public HomeActivity() {
    }

    // Replaces the default back behaviour: super is never called, so pressing back shows an exit
    // and rating dialog instead of finishing the activity.
    @Override
    public final void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog view is inflated with a null parent, and the rating bar, yes and no buttons
        // and feedback field are looked up inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.item_exit_dialog, null, false);
        AppCompatRatingBar ratingBar = view.findViewById(R.id.ratingBar);
        TextView yes = view.findViewById(R.id.yes);
        TextView no = view.findViewById(R.id.no);
        EditText edt = view.findViewById(R.id.feedback_content);
        // The yes button, the no button and the rating bar are each checked before use; a layout
        // without one of them fails at once with IllegalStateException rather than later with a
        // NullPointerException. The feedback field is passed on without a check.
        if (yes == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The send listener gets the yes button, the activity and the feedback field, so it can
        // read whatever the user typed when yes is tapped.
        yes.setOnClickListener(new FeedbackSendClickListener(yes, this, edt));
        if (no == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        no.setOnClickListener(new h_2(this, 1));
        if (ratingBar == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The rating listener is given the same feedback field and yes button, so changing the
        // rating can act on both controls before the user confirms.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(edt, yes, this));
        AlertController alertController = dialog.v;
        alertController.h = view;
        alertController.i = 0;
        alertController.n = false;
        // getWindow is checked for null before each use because the dialog has not been shown yet
        // at this point.
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A ColorDrawable with colour 0 is fully transparent, so only the inflated layout's
            // own background is visible around the dialog content.
            ColorDrawable alphaValue = new ColorDrawable(0);
            window.setBackgroundDrawable(alphaValue);
        }
        // setDecorFitsSystemWindows exists only from API 30, so the version check has to come
        // before the call; on older devices the window keeps its default inset handling.
        if (Build.VERSION.SDK_INT >= 30 && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setDecorFitsSystemWindows(true);
        }
        // The dialog is built again on every back press; nothing keeps a reference to it after it
        // is shown.
        dialog.show();
    }

    // onCreate does all setup in a fixed order: bind the views, apply the locale, handle the
    // notification permission, get the update manager, read the preferences, then attach listeners
    // and ads. A missing view aborts everything after the binding step.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and later set as the content view, so the inflated
        // root itself becomes the activity's root view.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id always holds the ID of the view about to be looked up. If any lookup returns null,
        // control skips to the end of the method with id still naming that view. For example, if
        // the layout had no lg view, the exception message would name R.id.lg.
        int id = R.id.adView;
        RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.adView);
        if (adView != null) {
            id = R.id.adView2;
            FrameLayout adView2 = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adView2);
            if (adView2 != null) {
                id = R.id.amazon;
                LinearLayout amazon = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.amazon);
                if (amazon != null) {
                    id = R.id.androidTv;
                    LinearLayout androidTv = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.androidTv);
                    if (androidTv != null) {
                        id = R.id.back;
                        TextView back = (TextView) ViewBindings.findChildViewById(inflate, R.id.back);
                        if (back != null) {
                            id = R.id.back2;
                            TextView back2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.back2);
                            if (back2 != null) {
                                id = R.id.castTv;
                                ConstraintLayout castTv = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.castTv);
                                if (castTv != null) {
                                    id = R.id.imageView13;
                                    // Some views, such as these image views, the rectangle, the
                                    // title, tv2 and tvAdLoading, are only checked for presence
                                    // and are not passed to the binding; removing them from the
                                    // layout still causes the missing-view exception.
                                    if (ViewBindings.findChildViewById(inflate, R.id.imageView13) != null) {
                                        id = R.id.imageView14;
                                        if (ViewBindings.findChildViewById(inflate, R.id.imageView14) != null) {
                                            id = R.id.lg;
                                            LinearLayout lg = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.lg);
                                            if (lg != null) {
                                                // The cast assumes the layout's root element is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException here.
                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                id = R.id.premium;
                                                LottieAnimationView premium = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.premium);
                                                if (premium != null) {
                                                    id = R.id.rectangle;
                                                    if (ViewBindings.findChildViewById(inflate, R.id.rectangle) != null) {
                                                        id = R.id.remote;
                                                        TextView remote = (TextView) ViewBindings.findChildViewById(inflate, R.id.remote);
                                                        if (remote != null) {
                                                            id = R.id.roku;
                                                            LinearLayout roku = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.roku);
                                                            if (roku != null) {
                                                                id = R.id.samsung;
                                                                LinearLayout samsung = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.samsung);
                                                                if (samsung != null) {
                                                                    id = R.id.setting;
                                                                    ImageView setting = (ImageView) ViewBindings.findChildViewById(inflate, R.id.setting);
                                                                    if (setting != null) {
                                                                        id = R.id.sony;
                                                                        LinearLayout sony = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.sony);
                                                                        if (sony != null) {
                                                                            id = R.id.tcl;
                                                                            LinearLayout tcl = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tcl);
                                                                            if (tcl != null) {
                                                                                id = R.id.title;
                                                                                if (ViewBindings.findChildViewById(inflate, R.id.title) != null) {
                                                                                    id = R.id.tv;
                                                                                    TextView tv = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv);
                                                                                    if (tv != null) {
                                                                                        id = R.id.tv2;
                                                                                        if (ViewBindings.findChildViewById(inflate, R.id.tv2) != null) {
                                                                                            id = R.id.tvAdLoading;
                                                                                            if (ViewBindings.findChildViewById(inflate, R.id.tvAdLoading) != null) {
                                                                                                id = R.id.tvRemoteCard;
                                                                                                ConstraintLayout tvRemoteCard = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.tvRemoteCard);
                                                                                                if (tvRemoteCard != null) {
                                                                                                    id = R.id.vizio;
                                                                                                    LinearLayout vizio = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.vizio);
                                                                                                    if (vizio != null) {
                                                                                                        // The constructor arguments are positional, so their
                                                                                                        // order must match the ActivityHomeBinding
                                                                                                        // constructor exactly. Two views of the same type in
                                                                                                        // swapped positions would compile but bind the wrong
                                                                                                        // views.
                                                                                                        this.binding = new ActivityHomeBinding(root, adView, adView2, amazon, androidTv, back, back2, castTv, lg, premium, remote, roku, samsung, setting, sony, tcl, tv, tvRemoteCard, vizio);
                                                                                                        this.setContentView(root);
                                                                                                        // The same "preferences" file and "LanguageCode" key
                                                                                                        // are read in attachBaseContext, so the two methods
                                                                                                        // agree on the saved language.
                                                                                                        SharedPreferences preferences = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                                                                                                        String languageCode = preferences.getString("LanguageCode", "en");
                                                                                                        // The stored display name, defaulting to "English",
                                                                                                        // is compared with the name LocaleHelper reports for
                                                                                                        // this activity. Any mismatch counts as a locale
                                                                                                        // change.
                                                                                                        boolean sameLocale = StringUtils.areEqual(preferences.getString("Locale", "English"), LocaleHelper.getLocaleName(this), false);
                                                                                                        // Restart without animation so the saved language takes effect
                                                                                                        if (!sameLocale) {
                                                                                                            // The relaunch reuses this activity's own intent.
                                                                                                            // overridePendingTransition(0, 0) is called both
                                                                                                            // before finish and after startActivity so that
                                                                                                            // neither the closing nor the opening animation
                                                                                                            // plays. Execution does not return here, so the rest
                                                                                                            // of onCreate still runs on the instance that is
                                                                                                            // finishing.
                                                                                                            LocaleHelper.setLocale(this, languageCode);
                                                                                                            Intent intent = this.getIntent();
                                                                                                            intent.addFlags(65536);
                                                                                                            this.overridePendingTransition(0, 0);
                                                                                                            this.finish();
                                                                                                            this.startActivity(intent);
                                                                                                            this.overridePendingTransition(0, 0);
                                                                                                        }
                                                                                                        // As written, the request branch is taken whenever
                                                                                                        // the check result is anything other than 0; a
                                                                                                        // result of 0 already rules out -1, so the second
                                                                                                        // comparison never changes the outcome.
                                                                                                        if (!(PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0 && PermissionChecker.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != -1)) {
                                                                                                            SplashActivity.showAds = true;
                                                                                                            // The request is sent only on API 33 and above,
                                                                                                            // where POST_NOTIFICATIONS is a runtime permission.
                                                                                                            // On older versions showAds is still set to true,
                                                                                                            // but no prompt appears.
                                                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                                                ActivityPermissions.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, this.notificationPermissionRequestCode);
                                                                                                            }
                                                                                                        } else {
                                                                                                            // showAds is a static field on SplashActivity, so
                                                                                                            // this value is shared with every other screen that
                                                                                                            // reads it. It is set again to true in btnClick.
                                                                                                            SplashActivity.showAds = false;
                                                                                                        }
                                                                                                        UpdateComponent helperManager;
                                                                                                        // The factory instance is created lazily inside a
                                                                                                        // lock on the factory class, so two activities
                                                                                                        // starting at the same moment cannot build two
                                                                                                        // components; later calls reuse the first one.
                                                                                                        synchronized (UpdateManagerFactory.class) {
                                                                                                            if (UpdateManagerFactory.instance == null) {
                                                                                                                ComponentBuilder component = new ComponentBuilder();
                                                                                                                Context appContext = this.getApplicationContext();
                                                                                                                // The application context is preferred, so the
                                                                                                                // cached, process-wide component does not keep this
                                                                                                                // activity alive; the activity is only a fallback if
                                                                                                                // getApplicationContext returns null.
                                                                                                                SessionCallbacks callbacks = new SessionCallbacks(appContext != null ? appContext : this, 14);
                                                                                                                component.callbacks = callbacks;
                                                                                                                UpdateComponent created = new UpdateComponent(callbacks);
                                                                                                                UpdateManagerFactory.instance = created;
                                                                                                            }
                                                                                                            helperManager = UpdateManagerFactory.instance;
                                                                                                        }
                                                                                                        // A new UpdateManager is taken from the component's
                                                                                                        // provider on each onCreate and stored in adHelper
                                                                                                        // for onResume.
                                                                                                        adHelper = (UpdateManager) helperManager.managerProvider.get();
                                                                                                        SharedPreferences sharedPreferences1 = this.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
                                                                                                        // The premium flag is read only here. If a purchase
                                                                                                        // completes elsewhere, this screen keeps showing ads
                                                                                                        // until onCreate runs again.
                                                                                                        isPremium = sharedPreferences1.getBoolean("isPremiumPurchased", false);
                                                                                                        // The click sound is prepared once per activity
                                                                                                        // instance, so btnClick can start it without loading
                                                                                                        // it again.
                                                                                                        clickSoundPlayer = MediaPlayer.create(this, R.raw.btn_click);
                                                                                                        SharedPreferences sharedPreferences = this.getSharedPreferences("VibrationPreferences", Context.MODE_PRIVATE);
                                                                                                        vibrationEnabled = sharedPreferences.getBoolean("vibration", false);
                                                                                                        SharedPreferences sharedPreferences2 = this.getSharedPreferences("SoundPreferences", Context.MODE_PRIVATE);
                                                                                                        soundEnabled = sharedPreferences2.getBoolean("sound", false);
                                                                                                        ActivityHomeBinding binding = this.binding;
                                                                                                        // The four title text views are put into the
                                                                                                        // selected state right after binding.
                                                                                                        binding.remote.setSelected(true);
                                                                                                        binding.back.setSelected(true);
                                                                                                        binding.tv.setSelected(true);
                                                                                                        binding.back2.setSelected(true);
                                                                                                        // Each tile gets a listener that holds this
                                                                                                        // activity, so its handler can call back into the
                                                                                                        // activity; what each tap does is decided in the
                                                                                                        // listener classes, not here.
                                                                                                        binding.tvRemoteCard.setOnClickListener(new TvRemoteCardClickListener(this, 0));
                                                                                                        binding.setting.setOnClickListener(new SwitchClickListener(this, 0));
                                                                                                        binding.premium.setOnClickListener(new PremiumClickListener(this, 1));
                                                                                                        binding.castTv.setOnClickListener(new com.google.android.material.datepicker.d_2(this, 2));
                                                                                                        binding.androidTv.setOnClickListener(new AndroidTvClickListener(this, 1));
                                                                                                        binding.samsung.setOnClickListener(new CloseClickListener(this, 1));
                                                                                                        binding.lg.setOnClickListener(new PrivacyClickListener(this, 1));
                                                                                                        binding.roku.setOnClickListener(new ManageSubClickListener(this, 1));
                                                                                                        binding.tcl.setOnClickListener(new TclClickListener(this, 1));
                                                                                                        binding.amazon.setOnClickListener(new com.google.android.material.search.i_2(this, 1));
                                                                                                        binding.sony.setOnClickListener(new SonyClickListener(this, 0));
                                                                                                        binding.vizio.setOnClickListener(new ShareClickListener(this, 2));
                                                                                                        // Non-premium users see the adView2 container, and
                                                                                                        // the banner is loaded into the adView layout with
                                                                                                        // this activity passed both as context and as a
                                                                                                        // second argument.
                                                                                                        if (!this.isPremium) {
                                                                                                            binding.adView2.setVisibility(View.VISIBLE);
                                                                                                            BannerAds.loadBanner(binding.adView, this, this, 40);
                                                                                                        } else {
                                                                                                            // For premium users only adView2 is hidden. The
                                                                                                            // banner loader is never called, so no ad request is
                                                                                                            // made.
                                                                                                            binding.adView2.setVisibility(View.GONE);
                                                                                                        }
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed. getResourceName turns the saved ID into its full
        // resource name, so the exception names the missing view.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The update check runs on every resume, not only the first, so returning from another screen
    // or from the update flow queries again.
    @Override
    public final void onResume() {
        // adHelper is null until onCreate gets past the binding step; the null check keeps
        // onResume from crashing in that case.
        UpdateManager updateManager = adHelper;
        if (updateManager != null) {
            Task updateInfo = updateManager.getUpdateInfo();
            if (updateInfo != null) {
                // The listener gets the activity, so when update info arrives it can start the
                // update flow for updateRequestCode and receive the reply in onActivityResult.
                updateInfo.addOnSuccessListener(new AppUpdateSuccessListener(this));
            }
        }

        // super.onResume is called after the update listener is attached, so the check starts
        // before the rest of the resume handling.
        super.onResume();
    }

    // Runs before onCreate. It wraps the incoming context with the saved language, so every
    // resource loaded by this activity, including the layout, uses that locale.
    @Override
    public final void attachBaseContext(Context newBase) {
        // Reads the same "preferences" file and "LanguageCode" key as onCreate, with "en" as the
        // default when nothing is saved.
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String languageCode = preferences.getString("LanguageCode", "en");
        if (languageCode != null) {
            Context updatedContext;
            // The switch compares the string's hashCode first and then confirms with equals. For
            // example, "af" gives 97 * 31 + 102 = 3109, which selects the first case.
            switch (languageCode.hashCode()) {
                // A case whose equals check fails has no break, so it falls through into the
                // following cases. Each of those tests a string with a different hash, so none can
                // match, and control ends at the English fallback.
                case 3109:
                    if (languageCode.equals("af")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "af");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3121:
                    if (languageCode.equals("ar")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ar");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3141:
                    if (languageCode.equals("bg")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "bg");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3148:
                    if (languageCode.equals("bn")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "bn");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3166:
                    if (languageCode.equals("ca")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ca");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3184:
                    if (languageCode.equals("cs")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "cs");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3197:
                    if (languageCode.equals("da")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "da");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3201:
                    if (languageCode.equals("de")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "de");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3239:
                    if (languageCode.equals("el")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "el");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                // "en" breaks out with or without a match, so English and every code that falls
                // through to here use the shared fallback below.
                case 3241:
                    if (languageCode.equals("en")) {
                        break;
                    }
                    break;
                case 3246:
                    if (languageCode.equals("es")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "es");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3247:
                    if (languageCode.equals("et")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "et");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3259:
                    if (languageCode.equals("fa")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "fa");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3267:
                    if (languageCode.equals("fi")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "fi");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3276:
                    if (languageCode.equals("fr")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "fr");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3329:
                    if (languageCode.equals("hi")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "hi");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3338:
                    if (languageCode.equals("hr")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "hr");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3341:
                    if (languageCode.equals("hu")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "hu");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3365:
                    if (languageCode.equals("in")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "in");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3370:
                    if (languageCode.equals("is")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "is");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3371:
                    if (languageCode.equals("it")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "it");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3383:
                    if (languageCode.equals("ja")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ja");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3428:
                    if (languageCode.equals("ko")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ko");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3464:
                    if (languageCode.equals("lt")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "lt");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3466:
                    if (languageCode.equals("lv")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "lv");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3494:
                    if (languageCode.equals("ms")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ms");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3518:
                    if (languageCode.equals("nl")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "nl");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3521:
                    if (languageCode.equals("no")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "no");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3580:
                    if (languageCode.equals("pl")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "pl");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3588:
                    if (languageCode.equals("pt")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "pt");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3645:
                    if (languageCode.equals("ro")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ro");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3651:
                    if (languageCode.equals("ru")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ru");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3673:
                    if (languageCode.equals("sl")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "sl");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3683:
                    if (languageCode.equals("sv")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "sv");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3700:
                    if (languageCode.equals("th")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "th");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3710:
                    if (languageCode.equals("tr")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "tr");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3734:
                    if (languageCode.equals("uk")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "uk");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3741:
                    if (languageCode.equals("ur")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "ur");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3763:
                    if (languageCode.equals("vi")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "vi");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                case 3886:
                    if (languageCode.equals("zh")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "zh");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                // The only three-letter code: "fil" hashes to 101385, well above the two-letter
                // codes, which all lie between 3109 and 3886.
                case 101385:
                    if (languageCode.equals("fil")) {
                        updatedContext = LocaleHelper.setLocale(newBase, "fil");
                        super.attachBaseContext(updatedContext);
                        return;
                    }
                // Codes with no matching case, such as a stored value not in this list, land here
                // and fall back to English.
                default:
            }

            // English and any unsupported code
            updatedContext = LocaleHelper.setLocale(newBase, "en");
            // This is the only place where the English context is attached. It is skipped only
            // when languageCode is null.
            super.attachBaseContext(updatedContext);
        }
    }

    // Shared click handler taking the tapped view. It gives optional haptic and sound feedback,
    // then either opens SearchActivity or shows an ad, depending on a launch counter.
    public final void btnClick(View v) {
        // Haptic feedback is given only when the vibration preference read in onCreate is true.
        if (this.vibrationEnabled) {
            v.performHapticFeedback(1, 2);
        }

        // The player created in onCreate is started on each tap while sound is enabled.
        if (this.soundEnabled) {
            MediaPlayer player = this.clickSoundPlayer;
            player.start();
        }
        // Every tap sets the shared showAds flag to true, whatever path follows.
        SplashActivity.showAds = true;
        // Premium users always open SearchActivity directly. Other users open it while the static
        // counter is below 2. Starting from 0, taps one and two raise the counter to 1 and 2 and
        // open the screen; tap three shows an ad and resets it to 0. If nothing else changes the
        // counter, every third tap goes through the ad.
        if (SplashActivity.launchCount < 2 || isPremium) {
            ++SplashActivity.launchCount;
            this.startActivity(new Intent(this, SearchActivity.class));
        } else {
            // The ad call gets the activity and a callback object, and the counter is reset right
            // after the call, so the next two taps open SearchActivity directly.
            AdHelper.showAd(this, new g1_2(this, 4));
            SplashActivity.launchCount = 0;
        }

    }

    // Handles only results that carry a data intent; with null data the method does nothing, and
    // super.onActivityResult is reached only inside that branch.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == this.updateRequestCode) {
                // The toast is shown for any result with the update request code, including a
                // cancelled or failed one; failure is only logged below.
                Toast.makeText(this, "Downloading Start", Toast.LENGTH_SHORT).show();
                // Any result code other than -1, the platform's RESULT_OK, is logged under the "MY
                // App" tag with the numeric code.
                if (resultCode != -1) {
                    Logger.Dispatcher logger = Logger.dispatcher;
                    logger.tag("MY App");
                    logger.log("Update flow failed! Result code: " + resultCode);
                }
            }

            // super.onActivityResult is passed every result that has data, whatever its request
            // code.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Receives the reply to the notification request sent from onCreate, matched by
    // notificationPermissionRequestCode.
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is called first, so base-class handling of the result happens before this method
        // reacts to it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.notificationPermissionRequestCode) {
            // An empty grantResults array, which the platform can deliver when the request is
            // interrupted, counts as denied. Otherwise grantResults[0] equal to 0 means the single
            // requested permission was granted.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                (new Handler()).postDelayed(PermissionActions.onGranted, 1500L);
            } else {
                (new Handler()).postDelayed(com.connectsdk.service.webos.lgcast.common.utils.b_2.x, 1500L);
                // On denial, a different runnable is scheduled with the same 1.5-second delay as
                // the granted path, and this toast tells the user that notifications will not
                // arrive.
                Toast.makeText(this, "You won't be able to receive Notifications for TV Remote", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
