/*
 * Runs the launch screen: it applies the saved language, builds the view binding, and starts
 * billing, analytics and the ad SDK. It then sends a request through consentInfo, and both of its
 * callbacks lead to openNextScreen. openNextScreen shows a splash ad, or waits 1.5 s for premium
 * users, and then calls checkFirstRun. checkFirstRun sends the user to LanguageSelectionActivity
 * on the first launch and to HomeActivity after that, behind an interstitial unless premium.
 * isPremium is read once in onCreate and steers both steps. initAds can be reached from two
 * places, so it is guarded to run only once.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnetix.tvremoteforall.R;

import base.BaseActivity;
import base.ThemeUtil;

import app.ads.SplashBinding;
import app.ads.BackgroundInitFlags;
import app.ads.AdsCore;
import app.ads.ServiceEventCallback;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import lb.AppInitializer;

import p5.BillingProcessor;
import p5.SkuDetailsHandler;

import t8.AdsSettingsManager;
import t8.AdsSettingsRegistry;
import t8.BgInitRunnable;
import t8.ExecutorInitRunnable;
import t8.InitListener;

import x8.AdsLog;
import x8.AdsExecutors;

import app.remote.control.BillingConnectionListener;

import ed.PurchaseUpdateListener;

import app.ads2.AdHelper;

import locale.LocaleHelper;

import jb.AdsInitializer;
import jb.RequestConfiguration;

public class SplashActivity extends BaseActivity implements BillingProcessor.BillingListener {
    /**
     * Static, so once checkFirstRun sets it, it stays true for the rest of the process, even
     * across new instances of this activity.
     */
    public static boolean splashDone;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences appPrefs;

    /**
     * Loaded once in onCreate from "isPremiumPurchased", defaulting to false, so a fresh install
     * takes the ad paths in openNextScreen and checkFirstRun.
     */
    public boolean isPremium;
    public SplashBinding binding;
    public static boolean showAds = true;
    /**
     * Created in onCreate with this activity as its listener; onBillingReady reads its
     * billingClient to query product details.
     */
    public BillingProcessor billingHelper;
    /**
     * Passed unchanged to the BillingProcessor constructor in onCreate.
     */
    public String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0qTA3pnWgnoUznC2ybOM/vg+RpM6rsv9+9kaXQZRykOFlfqQV26pHmT7hF3rMXBy3FRPucbrgyuB6tAFAX2Soaj2e3VfXPovdarPEfYUYLff8ki4ibeJXCA7OQABew29T2jvrjO1Z6GuIcpBXeRN5ibqy8vGhF/bGCwJQjClNlLvjIJfKb9f/YGoYZufOG/p3LgHmzesG4bSy2gVt5xn1upTwhfv/46b2fcFS81IrfzPPfkEl5Q4DHh2hxkVBCz2aDIS3jDowWqAxlzF55OjoSpKMoZrj3xSHTVomBnO1PaZ3DQ9+fxav0zHN577PU/9DPr8fMWYhKbD/VKFP1GIdwIDAQAB";
    /**
     * The single product id that onBillingReady queries, as a "subs" product.
     */
    public String removeAdsProductId = "1month_removeads_11.99";


    public static int launchCount;
    public static String splashMessage = "";
    public static FirebaseAnalytics analytics;
    public zzj consentInfo;



    /**
     * Runs before onCreate, so the wrapped context decides which locale the resources loaded later
     * use. "LanguageCode" is read from the "preferences" file with "en" as the default. Each
     * listed code is wrapped with that same code, and any unlisted value falls back to English: a
     * stored "de" gives wrapContext(newBase, "de"), while a stored "xx" reaches the default case
     * and gives "en".
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String languageCode = prefs.getString("LanguageCode", "en");

        if (languageCode != null) {
            Context context;
            switch (languageCode) {
                case "es": // Spanish
                    context = LocaleHelper.wrapContext(newBase, "es");
                    break;
                case "fr": // French
                    context = LocaleHelper.wrapContext(newBase, "fr");
                    break;
                case "ar": // Arabic
                    context = LocaleHelper.wrapContext(newBase, "ar");
                    break;
                case "hi": // Hindi
                    context = LocaleHelper.wrapContext(newBase, "hi");
                    break;
                case "pt": // Portuguese
                    context = LocaleHelper.wrapContext(newBase, "pt");
                    break;
                case "ru": // Russian
                    context = LocaleHelper.wrapContext(newBase, "ru");
                    break;
                case "de": // German
                    context = LocaleHelper.wrapContext(newBase, "de");
                    break;
                case "ja": // Japanese
                    context = LocaleHelper.wrapContext(newBase, "ja");
                    break;
                case "en": // English
                    context = LocaleHelper.wrapContext(newBase, "en");
                    break;
                case "it": // Italian
                    context = LocaleHelper.wrapContext(newBase, "it");
                    break;
                case "bn": // Bengali
                    context = LocaleHelper.wrapContext(newBase, "bn");
                    break;
                case "tr": // Turkish
                    context = LocaleHelper.wrapContext(newBase, "tr");
                    break;
                case "vi": // Vietnamese
                    context = LocaleHelper.wrapContext(newBase, "vi");
                    break;
                case "th": // Thai
                    context = LocaleHelper.wrapContext(newBase, "th");
                    break;
                case "fa": // Persian
                    context = LocaleHelper.wrapContext(newBase, "fa");
                    break;
                case "uk": // Ukrainian
                    context = LocaleHelper.wrapContext(newBase, "uk");
                    break;
                case "ko": // Korean
                    context = LocaleHelper.wrapContext(newBase, "ko");
                    break;
                case "zh": // Chinese
                    context = LocaleHelper.wrapContext(newBase, "zh");
                    break;
                case "no": // Norwegian
                    context = LocaleHelper.wrapContext(newBase, "no");
                    break;
                case "nl": // Dutch
                    context = LocaleHelper.wrapContext(newBase, "nl");
                    break;
                case "el": // Greek
                    context = LocaleHelper.wrapContext(newBase, "el");
                    break;
                case "sv": // Swedish
                    context = LocaleHelper.wrapContext(newBase, "sv");
                    break;
                case "fi": // Finnish
                    context = LocaleHelper.wrapContext(newBase, "fi");
                    break;
                case "da": // Danish
                    context = LocaleHelper.wrapContext(newBase, "da");
                    break;
                case "hu": // Hungarian
                    context = LocaleHelper.wrapContext(newBase, "hu");
                    break;
                case "af": // Afrikaans
                    context = LocaleHelper.wrapContext(newBase, "af");
                    break;
                case "ms": // Malay
                    context = LocaleHelper.wrapContext(newBase, "ms");
                    break;
                case "ur": // Urdu
                    context = LocaleHelper.wrapContext(newBase, "ur");
                    break;
                case "fil": // Filipino
                    context = LocaleHelper.wrapContext(newBase, "fil");
                    break;
                case "pl": // Polish
                    context = LocaleHelper.wrapContext(newBase, "pl");
                    break;
                case "ca": // Catalan
                    context = LocaleHelper.wrapContext(newBase, "ca");
                    break;
                case "cs": // Czech
                    context = LocaleHelper.wrapContext(newBase, "cs");
                    break;
                case "ro": // Romanian
                    context = LocaleHelper.wrapContext(newBase, "ro");
                    break;
                case "bg": // Bulgarian
                    context = LocaleHelper.wrapContext(newBase, "bg");
                    break;
                case "hr": // Croatian
                    context = LocaleHelper.wrapContext(newBase, "hr");
                    break;
                case "sl": // Slovenian
                    context = LocaleHelper.wrapContext(newBase, "sl");
                    break;
                case "lv": // Latvian
                    context = LocaleHelper.wrapContext(newBase, "lv");
                    break;
                case "lt": // Lithuanian
                    context = LocaleHelper.wrapContext(newBase, "lt");
                    break;
                case "et": // Estonian
                    context = LocaleHelper.wrapContext(newBase, "et");
                    break;
                case "is": // Icelandic
                    context = LocaleHelper.wrapContext(newBase, "is");
                    break;
                case "in": // Indonesian
                    context = LocaleHelper.wrapContext(newBase, "in");
                    break;
                default:
                    context = LocaleHelper.wrapContext(newBase, "en"); // Default to English
                    break;
            }

            super.attachBaseContext(context);
        }
    }

    /**
     * Per-instance guard: getAndSet(true) lets only the first initAds call on this activity get
     * past the first line.
     */
    public AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Can be called both directly from onCreate and from the request callback, so it is guarded
     * twice. initStarted stops repeats on this instance, and the manager's initializing and
     * initialized flags, checked and set under manager.lock, stop a second run anywhere in the
     * process. Setting initializing before the lock is released makes a concurrent caller return
     * instead of starting a parallel setup.
     */
    public final void initAds() {
        if (initStarted.getAndSet(true)) return;

        AdsSettingsManager manager = AdsSettingsManager.getInstance();
        // Only one initialization may run at a time
        synchronized (manager.lock) {
            if (manager.initializing || manager.initialized) return;
            manager.initializing = true;
        }
        synchronized (manager.settingManagerLock) {
            try {
                manager.ensureSettingManager(SplashActivity.this);
                manager.settingManager.setInitListener(new InitListener(manager));
                manager.settingManager.setServiceEventCallback(new ServiceEventCallback());
                Objects.requireNonNull(manager.requestConfiguration);
                Objects.requireNonNull(manager.requestConfiguration);
            } catch (RemoteException e) {
                AdsLog.error("MobileAdsSettingManager initialization failed", e);
            }
            AdsCore.initialize(SplashActivity.this);
            // Picks where initialization runs. It uses the background executor when
            // onBackgroundThread and BG_INIT_FLAG are both true, otherwise the UI executor when
            // onUiExecutor and BG_INIT_FLAG are true, and otherwise the calling thread. For
            // example, onBackgroundThread false, onUiExecutor true and the flag true selects
            // ExecutorInitRunnable on uiExecutor.
            if (BackgroundInitFlags.onBackgroundThread.getValue()
                    && AdsSettingsRegistry.instance.flagReader.read(AdsCore.BG_INIT_FLAG)) {
                AdsLog.debug("Initializing on bg thread");
                AdsExecutors.backgroundExecutor.execute(new BgInitRunnable(manager, SplashActivity.this));
            } else if (BackgroundInitFlags.onUiExecutor.getValue()
                    && AdsSettingsRegistry.instance.flagReader.read(AdsCore.BG_INIT_FLAG)) {
                AdsExecutors.uiExecutor.execute(new ExecutorInitRunnable(manager, SplashActivity.this));
            } else {
                AdsLog.debug("Initializing on calling thread");
                manager.initializeNow(SplashActivity.this);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        ThemeUtil.applyTheme();

        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Tracks the id currently being looked up. Each successful lookup moves it to the next
        // one, so if, say, imageView10 and lottieFile are found but textView14 is not, the
        // exception at the end names textView14.
        int missingId = R.id.imageView10;
        LottieAnimationView imageView10 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.imageView10);
        if (imageView10 != null) {
            missingId = R.id.lottieFile;
            LottieAnimationView lottieFile = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieFile);
            if (lottieFile != null) {
                missingId = R.id.textView14;
                TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.textView14);
                if (textView14 != null) {
                    missingId = R.id.textview;
                    TextView textview = (TextView) ViewBindings.findChildViewById(view, R.id.textview);
                    if (textview != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new SplashBinding(root, imageView10, lottieFile, textView14, textview);
                        setContentView(root);

                        // On Android, setStatusBarColor only takes effect with
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS
                        // cleared, hence both flag calls come before it.
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.setStatusBarColor(getResources().getColor(R.color.app_color));


                        prefsEditor = getSharedPreferences("MyAppPreferences", MODE_PRIVATE).edit();
                        appPrefs = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);

                        isPremium = appPrefs.getBoolean("isPremiumPurchased", false);
                        SharedPreferences mPref = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);

                        // This activity is passed as the BillingListener, so the onBillingReady,
                        // onPurchaseError, onPurchasesChecked and onPurchasesRestored methods
                        // below are its callbacks.
                        billingHelper = new BillingProcessor(this, publicKey, this);
                        billingHelper.connect();

                        AppInitializer.init(SplashActivity.this);

                        analytics = FirebaseAnalytics.getInstance(SplashActivity.this);

                        new AdsInitializer.Builder(this).start();

                        // UMP

                        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
                        // Leaves the request configuration without any test device ids.
                        builder.testDeviceIds = null;
                        RequestConfiguration params = new RequestConfiguration(builder);

                        consentInfo = zza.a(this).b();
                        // Both callbacks end in openNextScreen, so the splash moves on whether the
                        // request succeeds or fails. Only the first callback can start ads, and
                        // only when zza.a(this).b().a() returns true.
                        consentInfo.d(this, params, () -> {
                            if (zza.a(this).b().a()) {
                                initAds();
                            }

                            // Consent gathering successful: the splash goes on.
                            openNextScreen();
                        }, formError -> {
                            // Consent gathering failed: the splash goes on without it.
                            openNextScreen();
                        });

                        // Checked again right after sending the request, so ads can start without
                        // waiting for the callback; initStarted then turns the callback's own
                        // initAds call into a no-op.
                        if (consentInfo.a()) {
                            initAds();
                        }
                        // Returns on the success path so the throw below is reached only when a
                        // lookup returned null.
                        return;
                    }
                }
            }
        }
        // Uses the last value of missingId to name the view that was not found in activity_splash.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Builds and connects a new BillingClient on every resume, separate from billingHelper's
     * client. Purchase updates go to PurchaseUpdateListener, and the connection result goes to
     * BillingConnectionListener, which receives both this activity and the client.
     */
    @Override
    public final void onResume() {
        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(new PurchaseUpdateListener())
                .build();

        billingClient.startConnection(new BillingConnectionListener(this, billingClient));

        super.onResume();
    }

    /**
     * Reached from the request callbacks. Non-premium users see the splash ad with checkFirstRun
     * as its continuation. Premium users get a 1500 ms delay instead, posted to the looper of the
     * calling thread.
     */
    public final void openNextScreen() {
        if (!isPremium) {
            AdHelper.showSplashAd(this, this::checkFirstRun);
        } else {
            new Handler().postDelayed(this::checkFirstRun, 1500);
        }
    }

    /**
     * Reads "firstTime" from the "PREFERENCE" file, defaulting to true, to choose
     * LanguageSelectionActivity on first launch and HomeActivity afterwards. For non-premium users
     * the navigation and finish() happen inside the interstitial's callback; for premium users
     * they happen at once.
     */
    public final void checkFirstRun() {
        splashDone = true;

        boolean isFirstTime = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .getBoolean("firstTime", true);

        if (isFirstTime) {
            Intent intent;
            if (!isPremium) {
                AdHelper.showInterstitialAd(this, () -> {
                    Intent aIntent = new Intent(this, LanguageSelectionActivity.class);
                    startActivity(aIntent);
                    finish(); // Close SplashActivity
                });
            } else {
                intent = new Intent(this, LanguageSelectionActivity.class);
                startActivity(intent);
                finish(); // Close SplashActivity
            }

            // Update SharedPreferences to indicate that the app has run before
            getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                    .putBoolean("firstTime", false)
                    .apply();
        } else {
            Intent intent;
            if (!isPremium) {
                AdHelper.showInterstitialAd(this, () -> {
                    Intent aIntent = new Intent(this, HomeActivity.class);
                    startActivity(aIntent);
                    finish(); // Close SplashActivity
                });
            } else {
                intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish(); // Close SplashActivity
            }
        }
    }


    /**
     * Purchase errors from billingHelper are ignored here.
     */
    @Override
    public final void onPurchaseError(String error) {

    }

    /**
     * Queries subscription details for removeAdsProductId when the processor's client exists and
     * is ready. The async result goes to SkuDetailsHandler with an EmptySkuDetailsListener, and
     * the method returns right after the query is sent. Every failing path instead ends at
     * reportSkuDetailsError with a message.
     */
    @Override
    public final void onBillingReady() {
        final ArrayList<String> productIdList = new ArrayList<>();
        productIdList.add(removeAdsProductId);
        BillingProcessor processor = this.billingHelper;
        EmptySkuDetailsListener listener = new EmptySkuDetailsListener();
        BillingClient billingClient = processor.billingClient;
        String error;
        if (billingClient != null && billingClient.isReady()) {
            if (productIdList.isEmpty()) {
                error = "Empty products list";
            } else {
                try {
                    SkuDetailsParams params = SkuDetailsParams.newBuilder()
                            .setSkusList(productIdList)
                            .setType("subs")
                            .build();
                    ArrayList skuDetailsList = new ArrayList<>();
                    processor.billingClient.querySkuDetailsAsync(params,
                            new SkuDetailsHandler(processor, skuDetailsList, listener, productIdList));
                    return;
                } catch (Exception e) {
                    Log.e("iabv3", "Failed to call getSkuDetails", e);
                    processor.reportBillingError(112, e);
                    error = e.getLocalizedMessage();
                }
            }
        } else {
            // Covers both a null billingClient and one that is not yet connected.
            error = "Failed to call getSkuDetails. Service may not be connected";
        }
        processor.reportSkuDetailsError(error, listener);
    }

    /**
     * No action is taken after purchases are checked.
     */
    @Override
    public final void onPurchasesChecked() {

    }

    /**
     * No action is taken after purchases are restored.
     */
    @Override
    public final void onPurchasesRestored() {

    }

}
