/*
 * Shows a list of languages with flags and lets the user mark one, then confirms the choice
 * through the select button. For non-premium users it also loads an anchored banner ad. Before
 * onCreate runs, attachBaseContext wraps the base context in the locale stored under
 * "LanguageCode" in the "preferences" file, so the strings that onCreate inflates are already
 * localized. onCreate binds the required views and reads the premium flag. It then builds
 * LanguageItem rows by pairing language_array with language_codes by position and preselects the
 * code stored under selectedLanguageKey in "MyPrefs". A tap on a row and the saved value both pass
 * through the same steps, which keep selectedLanguageCode, the adapter and each item's selected
 * flag in agreement.
 */
package com.obnetix.tvremoteforall.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnetix.tvremoteforall.R;

import be.ActivityLanguageSelectionBinding;

import androidx.viewbinding.ViewBindings;

import locale.LocaleHelper;

import base.BaseActivity;
import h.DelayedTask;
import base.ThemeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import m8.AdRequest;
import m8.AdSize;
import m8.BannerAdView;

import oe.LanguageAdapter;
import oe.LanguageItem;

import we.NoValue;

import app.dialog.LanguageConfirmClickListener;

public final class LanguageSelectionActivity extends BaseActivity {
    /**
     * Built in onCreate only after every required view is found; the later steps of onCreate reach
     * the ad containers, the list and the select button through it.
     */
    public ActivityLanguageSelectionBinding binding;

    public static final int initialPosition = 0;

    public LanguageAdapter languageAdapter;

    /**
     * Null until onCreate applies a non-empty saved code or the user taps a row; after that it
     * holds the same code last passed to languageAdapter.setSelectedLanguage.
     */
    public String selectedLanguageCode;
    public final String preferencesName = "MyPrefs";
    public final String selectedLanguageKey = "selectedLanguage";
    /**
     * Opened from preferencesName in onCreate; it supplies the preselected code through
     * selectedLanguageKey.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Read once in onCreate from "MyAppPreferences", defaulting to false; when true, the banner is
     * never loaded.
     */
    public boolean isPremiumPurchased;
    /**
     * The same "preferences" file from which attachBaseContext reads "LanguageCode".
     */
    public SharedPreferences languagePreferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so root is the layout's own top view, which is later cast to
        // ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_language_selection, null, false);
        // Every required child view must be present; the first missing one aborts with its resource name
        int missingId = R.id.adView;
        // The success path leaves this labelled block with break views, so reaching the throw
        // means a lookup returned null and missingId names that view. For example, if progressBar
        // is absent, the message carries the resource name of R.id.progressBar.
        views:
        {
            RelativeLayout adView = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.adView);
            if (adView != null) {
                missingId = R.id.adView2;
                FrameLayout adView2 = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adView2);
                if (adView2 != null) {
                    missingId = R.id.constraint;
                    // constraint, textView10 and tvAdLoading are checked only for presence; the
                    // binding keeps no reference to them.
                    if (ViewBindings.findChildViewById(root, R.id.constraint) != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.select;
                                ImageView selectButton = (ImageView) ViewBindings.findChildViewById(root, R.id.select);
                                if (selectButton != null) {
                                    missingId = R.id.textView10;
                                    if (ViewBindings.findChildViewById(root, R.id.textView10) != null) {
                                        missingId = R.id.tvAdLoading;
                                        if (ViewBindings.findChildViewById(root, R.id.tvAdLoading) != null) {
                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                            this.binding = new ActivityLanguageSelectionBinding(rootLayout, adView, adView2,
                                                    progressBar, recyclerView, selectButton);
                                            setContentView(rootLayout);
                                            break views;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Fails at once with the absent view's resource name, instead of letting a null view
            // surface later in onCreate.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The window must draw the system bar backgrounds, and the translucent-status flag be
        // cleared, before setStatusBarColor has any effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.app_color));
        // Copies the static splashDone flag of SplashActivity into its static showAds flag each
        // time this screen is created.
        SplashActivity.showAds = SplashActivity.splashDone;
        SharedPreferences appPreferences = getSharedPreferences("MyAppPreferences", MODE_PRIVATE);
        this.isPremiumPurchased = appPreferences.getBoolean("isPremiumPurchased", false);
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // the DelayedTask runs on that thread after about 3000 ms.
        new Handler().postDelayed(new DelayedTask(this, 6), 3000);
        BannerAdView bannerAdView = new BannerAdView(this);
        bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        // Width in dp is the pixel width divided by density, truncated, minus 22. For example, a
        // 1080 px screen at density 2.625 gives 411.43, truncated to 411, which yields an adaptive
        // banner for 389 dp.
        bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(((int) (displayMetrics.widthPixels / density)) - 22));
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Premium users never load or attach the banner and adView2 is hidden; the AdRequest is
        // built in both cases but used only on this branch.
        if (!this.isPremiumPurchased) {
            bannerAdView.loadAd(adRequest);
            this.binding.adView.addView(bannerAdView);
            this.binding.adView2.setVisibility(View.VISIBLE);
        } else {
            this.binding.adView2.setVisibility(View.GONE);
        }
        this.sharedPreferences = getSharedPreferences(this.preferencesName, MODE_PRIVATE);
        this.languagePreferences = getSharedPreferences("preferences", MODE_PRIVATE);
        // The two arrays are paired by position, so language_codes needs at least as many entries
        // as language_array, or get(index) throws IndexOutOfBoundsException; any extra codes are
        // ignored.
        List<String> languageNames = Arrays.asList(getResources().getStringArray(R.array.language_array));
        List<String> languageCodes = Arrays.asList(getResources().getStringArray(R.array.language_codes));
        ArrayList<LanguageItem> languageItems = new ArrayList<>(languageNames.size());
        int index = 0;
        for (String name : languageNames) {
            String code = languageCodes.get(index);
            // Codes with no case of their own in getFlagDrawableId get flag_en.
            languageItems.add(new LanguageItem(name, code, getFlagDrawableId(code)));
            index++;
        }
        // Row callback: it records the code, passes it to the adapter and sets selected on every
        // item by equality, so one row is marked unless codes repeat, in which case each matching
        // row is. notifyDataSetChanged then rebinds every row, and NoValue.INSTANCE is the
        // callback's empty result.
        this.languageAdapter = new LanguageAdapter(this, languageItems, languageCode -> {
            this.selectedLanguageCode = languageCode;
            this.languageAdapter.setSelectedLanguage(languageCode);
            for (LanguageItem item : this.languageAdapter.items) {
                item.selected = Objects.equals(item.code, languageCode);
            }
            this.languageAdapter.notifyDataSetChanged();
            return NoValue.INSTANCE;
        });
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(this.languageAdapter);
        // Confirmation goes through a LanguageConfirmClickListener created with this activity and
        // 0.
        this.binding.selectButton.setOnClickListener(new LanguageConfirmClickListener(this, 0));
        // Falls back to "en" only when the key is absent.
        String savedLanguage = this.sharedPreferences.getString(this.selectedLanguageKey, "en");
        // Repeats the row callback's steps, so the saved language appears exactly as if it had
        // been tapped.
        if (savedLanguage.length() > 0) {
            this.selectedLanguageCode = savedLanguage;
            this.languageAdapter.setSelectedLanguage(savedLanguage);
            for (LanguageItem languageItem : this.languageAdapter.items) {
                languageItem.selected = Objects.equals(languageItem.code, savedLanguage);
            }
            this.languageAdapter.notifyDataSetChanged();
        } else {
            this.languageAdapter.setSelectedLanguage("en");
        }
    }

    /**
     * Maps a language code to its flag drawable. "en" and every unlisted code share flag_en, so a
     * new code shows the English flag unless it gets its own case here.
     */
    private static int getFlagDrawableId(String code) {
        switch (code) {
            case "af":
                return R.drawable.flag_af;
            case "ar":
                return R.drawable.flag_ar;
            case "bg":
                return R.drawable.flag_bg;
            case "bn":
                return R.drawable.flag_bn;
            case "ca":
                return R.drawable.flag_ca;
            case "cs":
                return R.drawable.flag_cs;
            case "da":
                return R.drawable.flag_da;
            case "de":
                return R.drawable.flag_de;
            case "el":
                return R.drawable.flag_el;
            case "es":
                return R.drawable.flag_es;
            case "et":
                return R.drawable.flag_et;
            case "fa":
                return R.drawable.flag_fa;
            case "fi":
                return R.drawable.flag_fi;
            case "fr":
                return R.drawable.flag_fr;
            case "hi":
                return R.drawable.flag_hi;
            case "hr":
                return R.drawable.flag_hr;
            case "hu":
                return R.drawable.flag_hu;
            case "in":
                return R.drawable.flag_in;
            case "is":
                return R.drawable.flag_is;
            case "it":
                return R.drawable.flag_it;
            case "ja":
                return R.drawable.flag_ja;
            case "ko":
                return R.drawable.flag_ko;
            case "lt":
                return R.drawable.flag_lt;
            case "lv":
                return R.drawable.flag_lv;
            case "ms":
                return R.drawable.flag_ms;
            case "nl":
                return R.drawable.flag_nl;
            case "no":
                return R.drawable.flag_no;
            case "pl":
                return R.drawable.flag_pl;
            case "pt":
                return R.drawable.flag_pt;
            case "ro":
                return R.drawable.flag_ro;
            case "ru":
                return R.drawable.flag_ru;
            case "sl":
                return R.drawable.flag_sl;
            case "sv":
                return R.drawable.flag_sv;
            case "th":
                return R.drawable.flag_th;
            case "tr":
                return R.drawable.flag_tr;
            case "uk":
                return R.drawable.flag_uk;
            case "ur":
                return R.drawable.flag_ur;
            case "vi":
                return R.drawable.flag_vi;
            case "zh":
                return R.drawable.flag_zh;
            case "fil":
                return R.drawable.flag_fil;
            case "en":
            default:
                return R.drawable.flag_en;
        }
    }

    /**
     * Back presses are ignored: super is never called, so the default finishing of the activity
     * does not happen, and the SuppressLint annotation silences the lint check for that.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public final void onBackPressed() {
    }

    // Applies the locale saved under "LanguageCode"; unknown codes fall back to English
    @Override
    public final void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the context chosen here sets the locale of every resource
        // onCreate loads later, including language_array and the status bar color lookup.
        SharedPreferences prefs = newBase.getSharedPreferences("preferences", MODE_PRIVATE);
        String lang = prefs.getString("LanguageCode", "en");
        if (lang != null) {
            Context context;
            // Each listed code passes through unchanged; "en" and any value not listed reach the
            // default, which requests "en".
            switch (lang) {
                case "af":
                    context = LocaleHelper.createContext(newBase, "af");
                    break;
                case "ar":
                    context = LocaleHelper.createContext(newBase, "ar");
                    break;
                case "bg":
                    context = LocaleHelper.createContext(newBase, "bg");
                    break;
                case "bn":
                    context = LocaleHelper.createContext(newBase, "bn");
                    break;
                case "ca":
                    context = LocaleHelper.createContext(newBase, "ca");
                    break;
                case "cs":
                    context = LocaleHelper.createContext(newBase, "cs");
                    break;
                case "da":
                    context = LocaleHelper.createContext(newBase, "da");
                    break;
                case "de":
                    context = LocaleHelper.createContext(newBase, "de");
                    break;
                case "el":
                    context = LocaleHelper.createContext(newBase, "el");
                    break;
                case "es":
                    context = LocaleHelper.createContext(newBase, "es");
                    break;
                case "et":
                    context = LocaleHelper.createContext(newBase, "et");
                    break;
                case "fa":
                    context = LocaleHelper.createContext(newBase, "fa");
                    break;
                case "fi":
                    context = LocaleHelper.createContext(newBase, "fi");
                    break;
                case "fr":
                    context = LocaleHelper.createContext(newBase, "fr");
                    break;
                case "hi":
                    context = LocaleHelper.createContext(newBase, "hi");
                    break;
                case "hr":
                    context = LocaleHelper.createContext(newBase, "hr");
                    break;
                case "hu":
                    context = LocaleHelper.createContext(newBase, "hu");
                    break;
                case "in":
                    context = LocaleHelper.createContext(newBase, "in");
                    break;
                case "is":
                    context = LocaleHelper.createContext(newBase, "is");
                    break;
                case "it":
                    context = LocaleHelper.createContext(newBase, "it");
                    break;
                case "ja":
                    context = LocaleHelper.createContext(newBase, "ja");
                    break;
                case "ko":
                    context = LocaleHelper.createContext(newBase, "ko");
                    break;
                case "lt":
                    context = LocaleHelper.createContext(newBase, "lt");
                    break;
                case "lv":
                    context = LocaleHelper.createContext(newBase, "lv");
                    break;
                case "ms":
                    context = LocaleHelper.createContext(newBase, "ms");
                    break;
                case "nl":
                    context = LocaleHelper.createContext(newBase, "nl");
                    break;
                case "no":
                    context = LocaleHelper.createContext(newBase, "no");
                    break;
                case "pl":
                    context = LocaleHelper.createContext(newBase, "pl");
                    break;
                case "pt":
                    context = LocaleHelper.createContext(newBase, "pt");
                    break;
                case "ro":
                    context = LocaleHelper.createContext(newBase, "ro");
                    break;
                case "ru":
                    context = LocaleHelper.createContext(newBase, "ru");
                    break;
                case "sl":
                    context = LocaleHelper.createContext(newBase, "sl");
                    break;
                case "sv":
                    context = LocaleHelper.createContext(newBase, "sv");
                    break;
                case "th":
                    context = LocaleHelper.createContext(newBase, "th");
                    break;
                case "tr":
                    context = LocaleHelper.createContext(newBase, "tr");
                    break;
                case "uk":
                    context = LocaleHelper.createContext(newBase, "uk");
                    break;
                case "ur":
                    context = LocaleHelper.createContext(newBase, "ur");
                    break;
                case "vi":
                    context = LocaleHelper.createContext(newBase, "vi");
                    break;
                case "zh":
                    context = LocaleHelper.createContext(newBase, "zh");
                    break;
                case "fil":
                    context = LocaleHelper.createContext(newBase, "fil");
                    break;
                default:
                    context = LocaleHelper.createContext(newBase, "en");
                    break;
            }

            // The wrapped context becomes this activity's base context, and every later resource
            // lookup in the activity goes through it.
            super.attachBaseContext(context);
        }
    }

}
