/*
 * Runs the onboarding walkthrough. onCreate inflates the layout, binds five required child views
 * into an OnBoardingBinding, fills a ViewPager through SliderAdapter, and attaches a dots
 * indicator and a page listener. The page listener keeps currentPage in step with the pager and
 * toggles which of the skip and get-started buttons is visible, while the next button reads
 * currentPage to decide whether to advance. Skip and get started share one exit path: unless
 * SettingsFragment.shouldRefresh is set, it opens HomeActivity or PremiumActivity depending on a
 * stored purchase flag, and then it finishes this activity. attachBaseContext runs before onCreate
 * and swaps in a context localized from a stored language code.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import adapter.SliderAdapter;

import base.BaseActivity;
import base.ThemeUtil;

import binding.OnBoardingBinding;

import com.obnetix.tvremoteforall.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import locale.LocaleHelper;

import app.remote.control.SettingsFragment;

import androidx.viewbinding.ViewBindings;

public class OnBoardingActivity extends BaseActivity {

    /**
     * Single listener instance, registered on the slider at the end of onCreate; it writes
     * currentPage and reads viewBinding, so it must not fire before the binding is built.
     */
    public PageChangeListener pageChangeListener = new PageChangeListener();
    /**
     * Index of the selected slider page, starting at 0; only onPageSelected changes it, and the
     * next button reads it to decide whether to advance.
     */
    public int currentPage = 0;
    /**
     * Copied once from the MyAppPreferences file in onCreate; later changes to the stored flag are
     * not seen here until the activity is created again.
     */
    public boolean premiumPurchased;
    /**
     * Null until onCreate has found all five views; every click and page callback dereferences it.
     */
    public OnBoardingBinding viewBinding;


    /**
     * Tracks page changes on the slider; only onPageSelected does work, and the two scroll
     * callbacks are empty because the interface requires them.
     */
    public final class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public final void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public final void onPageSelected(int position)
        {
            currentPage = position;
            // Pages 0 and 1 show skip and hide get started, and any later page swaps them, so
            // selecting page 2 makes get started visible and skip invisible. INVISIBLE keeps each
            // button's layout space, so the other views do not shift when the buttons swap.
            if(position == 0 || position == 1)
            {
                ((TextView) viewBinding.getStartedButton).setVisibility(View.INVISIBLE);
                ((TextView) viewBinding.skipButton).setVisibility(View.VISIBLE);
            }
            else
            {
                ((TextView) viewBinding.getStartedButton).setVisibility(View.VISIBLE);
                ((TextView) viewBinding.skipButton).setVisibility(View.INVISIBLE);
            }

        }
    }
    /**
     * The body is empty and super is not called, so the system back action does not close this
     * screen; leaving goes through the skip or get-started buttons.
     */
    @Override
    public final void onBackPressed() {

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place before any view is
        // inflated.
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);


        // Inflated with a null parent and attachToRoot false, then handed to setContentView below
        // once every required view is confirmed.
        View root = getLayoutInflater().inflate(R.layout.activity_on_boarding, null, false);
        // Id of the view being looked up; reported if it is missing from the layout
        int missingId = R.id.dots_indicator;
        DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(root, R.id.dots_indicator);
        // Each nested check first sets missingId to the next id to look up, so if a lookup fails
        // the exception at the end names the first absent view. For example, if dots_indicator is
        // found but get_Started is not, missingId holds R.id.get_Started when control falls
        // through.
        if (dotsIndicator != null) {
            missingId = R.id.get_Started;
            TextView getStartedButton = (TextView) ViewBindings.findChildViewById(root, R.id.get_Started);
            if (getStartedButton != null) {
                missingId = R.id.next_btn;
                TextView nextButton = (TextView) ViewBindings.findChildViewById(root, R.id.next_btn);
                if (nextButton != null) {
                    missingId = R.id.skip_btn;
                    TextView skipButton = (TextView) ViewBindings.findChildViewById(root, R.id.skip_btn);
                    if (skipButton != null) {
                        missingId = R.id.slider;
                        ViewPager slider = (ViewPager) ViewBindings.findChildViewById(root, R.id.slider);
                        if (slider != null) {
                            // The layout's root must be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            viewBinding = new OnBoardingBinding(rootLayout, dotsIndicator, getStartedButton, nextButton, skipButton, slider);
                            setContentView(rootLayout);

                            // The purchase flag lives in the MyAppPreferences file, not the
                            // preferences file that attachBaseContext reads; a missing key counts
                            // as not purchased.
                            premiumPurchased = getSharedPreferences("MyAppPreferences", MODE_PRIVATE).getBoolean("isPremiumPurchased", false);
                            // Clears a static flag on SplashActivity, shared with every class that
                            // reads it, before any listener is wired.
                            SplashActivity.showAds = false;


                            ((TextView) viewBinding.nextButton).setOnClickListener(view -> {
                                // Advances only from pages 0 and 1, so the pager goes at most to
                                // page 2. On page 1 it selects page 2, which fires onPageSelected
                                // and swaps the buttons; at a page index of 2 or more the click
                                // has no effect.
                                int page = currentPage;
                                if (page <= 1) {
                                    ((ViewPager) viewBinding.slider).setCurrentItem(page + 1);
                                }
                            });

                            ((TextView) viewBinding.skipButton).setOnClickListener(view -> {
                                // When SettingsFragment.shouldRefresh is true, no activity is
                                // started and only finish runs, so control returns to whatever
                                // sits below this activity in the task. Otherwise a purchased user
                                // goes straight to HomeActivity and anyone else to
                                // PremiumActivity.
                                if(!SettingsFragment.shouldRefresh) {
                                    if (premiumPurchased) {
                                        startActivity(new Intent(OnBoardingActivity.this, HomeActivity.class));
                                    } else {
                                        boolean splashDone = SplashActivity.splashDone;
                                        startActivity(new Intent(OnBoardingActivity.this, PremiumActivity.class));
                                    }
                                    // Called right after startActivity so the slide animations
                                    // apply to that transition; the shouldRefresh path finishes
                                    // without them.
                                    overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_left);

                                }
                                // Runs on both paths, so onboarding leaves the back stack
                                // whichever branch was taken.
                                finish();
                            });

                            ((TextView) viewBinding.getStartedButton).setOnClickListener(view -> {
                                // Same exit logic as the skip button; a change to one should be
                                // mirrored in the other so both buttons leave onboarding the same
                                // way.
                                if(!SettingsFragment.shouldRefresh) {
                                    if (premiumPurchased) {
                                        startActivity(new Intent(OnBoardingActivity.this, HomeActivity.class));

                                    } else {
                                        boolean splashDone = SplashActivity.splashDone;
                                        startActivity(new Intent(OnBoardingActivity.this, PremiumActivity.class));
                                    }
                                    overridePendingTransition(R.anim.slide_out_right,R.anim.slide_in_left);

                                }
                                finish();
                            });

                            // SliderAdapter receives this activity as its context and supplies the
                            // slider's pages before the slider is passed to the indicator and the
                            // page listener.
                            SliderAdapter adapter = new SliderAdapter(this);
                            ((ViewPager) viewBinding.slider).setAdapter(adapter);
                            ((DotsIndicator) viewBinding.dotsIndicator).c((ViewPager) viewBinding.slider);

                            ((ViewPager) viewBinding.slider).b(pageChangeListener);
                            // Returning here is the only way out of the nested checks that does
                            // not reach the throw below.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Runs before onCreate, so every string and layout this activity resolves uses the context
     * built here.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Reads a short code from the preferences file, defaulting to en when no code has been
        // stored.
        String languageCode = preferences.getString("LanguageCode", "en");
        if (languageCode != null) {
            Context context;
            // Each listed code is passed through unchanged, and any code not listed falls to the
            // default, so a stored de yields a de context while an unknown value such as xx yields
            // en.
            switch (languageCode) {
                case "uk":
                    context = LocaleHelper.createLocalizedContext(newBase, "uk");
                    break;
                case "zh":
                    context = LocaleHelper.createLocalizedContext(newBase, "zh");
                    break;
                case "ca":
                    context = LocaleHelper.createLocalizedContext(newBase, "ca");
                    break;
                case "af":
                    context = LocaleHelper.createLocalizedContext(newBase, "af");
                    break;
                case "da":
                    context = LocaleHelper.createLocalizedContext(newBase, "da");
                    break;
                case "it":
                    context = LocaleHelper.createLocalizedContext(newBase, "it");
                    break;
                case "es":
                    context = LocaleHelper.createLocalizedContext(newBase, "es");
                    break;
                case "fi":
                    context = LocaleHelper.createLocalizedContext(newBase, "fi");
                    break;
                case "lt":
                    context = LocaleHelper.createLocalizedContext(newBase, "lt");
                    break;
                case "de":
                    context = LocaleHelper.createLocalizedContext(newBase, "de");
                    break;
                case "ro":
                    context = LocaleHelper.createLocalizedContext(newBase, "ro");
                    break;
                case "el":
                    context = LocaleHelper.createLocalizedContext(newBase, "el");
                    break;
                case "hu":
                    context = LocaleHelper.createLocalizedContext(newBase, "hu");
                    break;

                case "hr":
                    context = LocaleHelper.createLocalizedContext(newBase, "hr");
                    break;
                case "cs":
                    context = LocaleHelper.createLocalizedContext(newBase, "cs");
                    break;
                case "hi":
                    context = LocaleHelper.createLocalizedContext(newBase, "hi");
                    break;
                case "bg":
                    context = LocaleHelper.createLocalizedContext(newBase, "bg");
                    break;
                case "bn":
                    context = LocaleHelper.createLocalizedContext(newBase, "bn");
                    break;
                case "no":
                    context = LocaleHelper.createLocalizedContext(newBase, "no");
                    break;
                case "et":
                    context = LocaleHelper.createLocalizedContext(newBase, "et");
                    break;
                case "in":
                    context = LocaleHelper.createLocalizedContext(newBase, "in");
                    break;
                case "is":
                    context = LocaleHelper.createLocalizedContext(newBase, "is");
                    break;
                case "pt":
                    context = LocaleHelper.createLocalizedContext(newBase, "pt");
                    break;
                case "th":
                    context = LocaleHelper.createLocalizedContext(newBase, "th");
                    break;
                case "sl":
                    context = LocaleHelper.createLocalizedContext(newBase, "sl");
                    break;
                case "lv":
                    context = LocaleHelper.createLocalizedContext(newBase, "lv");
                    break;
                case "nl":
                    context = LocaleHelper.createLocalizedContext(newBase, "nl");
                    break;
                case "ms":
                    context = LocaleHelper.createLocalizedContext(newBase, "ms");
                    break;
                case "tr":
                    context = LocaleHelper.createLocalizedContext(newBase, "tr");
                    break;
                case "ja":
                    context = LocaleHelper.createLocalizedContext(newBase, "ja");
                    break;
                case "ko":
                    context = LocaleHelper.createLocalizedContext(newBase, "ko");
                    break;
                case "fa":
                    context = LocaleHelper.createLocalizedContext(newBase, "fa");
                    break;
                case "fr":
                    context = LocaleHelper.createLocalizedContext(newBase, "fr");
                    break;
                case "vi":
                    context = LocaleHelper.createLocalizedContext(newBase, "vi");
                    break;
                case "pl":
                    context = LocaleHelper.createLocalizedContext(newBase, "pl");
                    break;
                case "fil":
                    context = LocaleHelper.createLocalizedContext(newBase, "fil");
                    break;
                case "sv":
                    context = LocaleHelper.createLocalizedContext(newBase, "sv");
                    break;
                case "ru":
                    context = LocaleHelper.createLocalizedContext(newBase, "ru");
                    break;
                case "ar":
                    context = LocaleHelper.createLocalizedContext(newBase, "ar");
                    break;
                case "ur":
                    context = LocaleHelper.createLocalizedContext(newBase, "ur");
                    break;
                default:
                    context = LocaleHelper.createLocalizedContext(newBase, "en");
                    break;
            }
            // super receives the localized context in place of newBase; this call is reached only
            // when the stored code is non-null.
            super.attachBaseContext(context);
        }
    }
}
