/*
 * Runs an animated, step-by-step tutorial in which text fades in and panels and pictures slide in
 * along one fixed timeline. onCreate looks up every view into the fields and wires a replay button
 * and a close button. It then calls startAnimations, which reads those fields, so every lookup
 * must happen before the first call. attachBaseContext runs before any of this and wraps the base
 * context in a locale chosen from a stored language code. onCreate sets the shared
 * SplashActivity.showAds flag to false, while ImageViewActivity sets the same flag to true.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnetix.tvremoteforall.R;

import base.BaseActivity;
import base.ThemeUtil;

import locale.LocaleHelper;

public class FireTVTutorialActivity extends BaseActivity {

    /**
     * Each view field is assigned in onCreate and dereferenced by startAnimations, so calling that
     * method earlier would throw a NullPointerException.
     */
    public ImageView arrow1;
    public ImageView arrow2;
    public ConstraintLayout constraintLayout;
    public TextView stepOneDetail;
    public LinearLayout stepOneLayout;
    public TextView stepOneText;
    public TextView stepThreeText;
    public TextView stepTwoDetail;
    public ConstraintLayout stepTwoLayout;
    public TextView stepTwoText;

    public ImageView tutorialImage1;
    public ImageView tutorialImage2;

    /**
     * All delays and start offsets count from this call, so the sequence is one timeline of about
     * 11.5 seconds: the last fade starts at 10500 ms and lasts 1000 ms. Calling it again replays
     * the sequence from the start.
     */
    public final void startAnimations() {
        // Resetting alpha to 0 first makes a replay start from a hidden state instead of from the
        // already-visible end state.
        this.stepOneText.setAlpha(0.0f);
        this.stepOneDetail.setAlpha(0.0f);
        this.stepTwoText.setAlpha(0.0f);
        this.stepTwoDetail.setAlpha(0.0f);
        this.stepThreeText.setAlpha(0.0f);
        this.constraintLayout.setAlpha(0.0f);
        // The display size in pixels is the reference for the slide distances below.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        // Step one text fades in at once over 1 s, and its detail starts at 0.9 s, so the two
        // fades overlap slightly.
        this.stepOneText.animate().alpha(1.0f).setDuration(1000);
        this.stepOneDetail.animate().alpha(1.0f).setDuration(1000).setStartDelay(900);
        // The layout slides horizontally from an offset of screenWidth to screenWidth minus its
        // layout-param width. For example, a width of 1080 and a layout width of 400 give a slide
        // from 1080 to 680 px. That value is a pixel count only when the layout gives an explicit
        // width.
        TranslateAnimation translateAnimation = new TranslateAnimation((float) screenWidth, (float) (screenWidth - this.stepOneLayout.getLayoutParams().width), 0.0f, 0.0f);
        translateAnimation.setDuration(1500);
        // Fill-after keeps the view at the end offset; without it, the view would jump back to its
        // laid-out position when the animation ends.
        translateAnimation.setFillAfter(true);
        translateAnimation.setStartOffset(1500);
        this.stepOneLayout.startAnimation(translateAnimation);
        this.stepTwoText.animate().alpha(1.0f).setDuration(1000).setStartDelay(3000);
        this.stepTwoDetail.animate().alpha(1.0f).setDuration(1000).setStartDelay(4000);
        // The panel width is set to 0.96 of the screen height. For example, a height of 1920 gives
        // round(15360 × 0.12) = round(1843.2) = 1843.
        int round = Math.round(((float) (screenHeight * 8)) * 0.12f);
        this.stepTwoLayout.getLayoutParams().width = round;
        // The end offset reads the width assigned just above. Unlike step one, the start offset is
        // that width and not screenWidth. With a width of 1080 and a panel of 1843, the slide runs
        // from 1843 to -763 px.
        TranslateAnimation translateAnimation2 = new TranslateAnimation((float) round, (float) (screenWidth - this.stepTwoLayout.getLayoutParams().width), 0.0f, 0.0f);
        translateAnimation2.setDuration(1500);
        translateAnimation2.setFillAfter(true);
        translateAnimation2.setStartOffset(1000);
        this.stepTwoLayout.startAnimation(translateAnimation2);
        // The first arrow fades in at 6.5 s over 0.5 s and stays visible because of fill-after.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(6500);
        this.arrow1.startAnimation(alphaAnimation);
        // The first picture slides in from 36% of the screen width to its laid-out position,
        // starting at 7 s. For example, on a 1080 px screen it starts 388.8 px to the right.
        TranslateAnimation translateAnimation3 = new TranslateAnimation(((float) screenWidth) * 0.36f, 0.0f, 0.0f, 0.0f);
        translateAnimation3.setDuration(1000);
        translateAnimation3.setFillAfter(true);
        translateAnimation3.setStartOffset(7000);
        this.tutorialImage1.startAnimation(translateAnimation3);
        // The second arrow and picture repeat the same pattern 1.5 s later: the arrow at 8 s and
        // the picture at 8.5 s.
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(500);
        alphaAnimation2.setFillAfter(true);
        alphaAnimation2.setStartOffset(8000);
        this.arrow2.startAnimation(alphaAnimation2);
        TranslateAnimation translateAnimation4 = new TranslateAnimation(((float) screenWidth) * 0.36f, 0.0f, 0.0f, 0.0f);
        translateAnimation4.setDuration(1000);
        translateAnimation4.setFillAfter(true);
        translateAnimation4.setStartOffset(8500);
        this.tutorialImage2.startAnimation(translateAnimation4);
        // The container fades in at 9.5 s, and step three text fades in last at 10.5 s.
        this.constraintLayout.animate().alpha(1.0f).setDuration(1000).setStartDelay(9500);
        this.stepThreeText.animate().alpha(1.0f).setDuration(1000).setStartDelay(10500);
    }

    /**
     * The code reads "LanguageCode" from the "preferences" file and defaults to "en". Listed codes
     * are passed unchanged to LocaleHelper.setLocale, and the result becomes the base context.
     * Some cases call super directly and return, while the others set str and fall through to the
     * shared call after the switch; both paths pass the same code.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        String string = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("LanguageCode", "en");
        if (string != null) {
            String str;
            Context context;
            switch (string) {
                case "en":
                    context = LocaleHelper.setLocale(newBase, "en");
                    super.attachBaseContext(context);
                    return;
                case "fa":
                    context = LocaleHelper.setLocale(newBase, "fa");
                    super.attachBaseContext(context);
                    return;
                case "hi":
                    context = LocaleHelper.setLocale(newBase, "hi");
                    super.attachBaseContext(context);
                    return;
                case "es":
                    context = LocaleHelper.setLocale(newBase, "es");
                    super.attachBaseContext(context);
                    return;
                case "fr":
                    context = LocaleHelper.setLocale(newBase, "fr");
                    super.attachBaseContext(context);
                    return;
                case "de":
                    context = LocaleHelper.setLocale(newBase, "de");
                    super.attachBaseContext(context);
                    return;
                case "ms":
                    str = "ms";
                    break;
                case "vi":
                    str = "vi";
                    break;
                case "pt":
                    str = "pt";
                    break;
                case "it":
                    context = LocaleHelper.setLocale(newBase, "it");
                    super.attachBaseContext(context);
                    return;
                case "ja":
                    str = "ja";
                    break;
                case "pl":
                    str = "pl";
                    break;
                case "ru":
                    str = "ru";
                    break;
                case "ko":
                    str = "ko";
                    break;
                case "ar":
                    context = LocaleHelper.setLocale(newBase, "ar");
                    super.attachBaseContext(context);
                    return;
                case "nl":
                    str = "nl";
                    break;
                case "af":
                    context = LocaleHelper.setLocale(newBase, "af");
                    super.attachBaseContext(context);
                    return;
                case "cs":
                    str = "cs";
                    break;
                case "da":
                    str = "da";
                    break;
                case "zh":
                    str = "zh";
                    break;
                case "el":
                    str = "el";
                    break;
                case "et":
                    context = LocaleHelper.setLocale(newBase, "et");
                    super.attachBaseContext(context);
                    return;
                case "tr":
                    str = "tr";
                    break;
                case "hu":
                    context = LocaleHelper.setLocale(newBase, "hu");
                    super.attachBaseContext(context);
                    return;
                case "fi":
                    context = LocaleHelper.setLocale(newBase, "fi");
                    super.attachBaseContext(context);
                    return;
                case "in":
                    context = LocaleHelper.setLocale(newBase, "in");
                    super.attachBaseContext(context);
                    return;
                case "sl":
                    str = "sl";
                    break;
                case "fil":
                    str = "fil";
                    break;
                case "bn":
                    str = "bn";
                    break;
                case "no":
                    str = "no";
                    break;
                case "sv":
                    str = "sv";
                    break;
                case "uk":
                    str = "uk";
                    break;
                case "ro":
                    str = "ro";
                    break;
                case "ca":
                    str = "ca";
                    break;
                case "ur":
                    str = "ur";
                    break;
                case "is":
                    context = LocaleHelper.setLocale(newBase, "is");
                    super.attachBaseContext(context);
                    return;
                case "hr":
                    context = LocaleHelper.setLocale(newBase, "hr");
                    super.attachBaseContext(context);
                    return;
                case "th":
                    str = "th";
                    break;
                case "bg":
                    str = "bg";
                    break;
                case "lv":
                    str = "lv";
                    break;
                case "lt":
                    str = "lt";
                    break;
                // Any code that is not listed falls back to the English locale.
                default:
                    context = LocaleHelper.setLocale(newBase, "en");
                    super.attachBaseContext(context);
                    return;
            }
            // Only the cases that break out of the switch reach this point.
            context = LocaleHelper.setLocale(newBase, str);
            super.attachBaseContext(context);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_firetv);
        // This static flag is shared with ImageViewActivity, which sets it back to true.
        SplashActivity.showAds = false;
        this.stepOneText = findViewById(R.id.tv_step_1);
        this.stepOneDetail = findViewById(R.id.tv_step_1_1);
        this.stepOneLayout = findViewById(R.id.lin_step_1);
        this.stepTwoText = findViewById(R.id.tv_step_2);
        this.stepTwoDetail = findViewById(R.id.tv_step_2_2);
        this.stepTwoLayout = findViewById(R.id.lin_step_2);
        this.stepThreeText = findViewById(R.id.tv_step_3);
        this.arrow1 = findViewById(R.id.arrow_1);
        this.arrow2 = findViewById(R.id.arrow_2);
        this.tutorialImage1 = findViewById(R.id.tut_1);
        this.tutorialImage2 = findViewById(R.id.tut_2);
        // Replay restarts the whole timeline, because startAnimations first hides every animated
        // view again.
        findViewById(R.id.btn_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startAnimations();
            }
        });
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        // This lookup must stay above the first startAnimations call, which sets the alpha of this
        // view.
        this.constraintLayout = findViewById(R.id.constr);
        startAnimations();
    }
}
