/*
 * Shows a subscription offer screen. onCreate applies the theme, inflates activity_premium_subs,
 * wires a close button through onBackPressed, starts a looping pulse on the pay card and fills the
 * price text with a fixed amount. A CloseReceiver registered for the CLOSE_PREMIUM action in
 * onCreate finishes the activity when that broadcast arrives, and onDestroy unregisters the same
 * instance, so the two calls must stay paired. attachBaseContext picks the locale before onCreate,
 * but unlike OnBoardingActivity it matches full display labels stored under the Language key
 * rather than short codes.
 */
package com.obnetix.tvremoteforall.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.BaseActivity;
import base.ThemeUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obnetix.tvremoteforall.R;

import locale.LocaleHelper;

public class PremiumSubActivity extends BaseActivity {

    /**
     * Created along with the activity, so the same instance is passed to registerReceiver and to
     * unregisterReceiver.
     */
    public CloseReceiver closeReceiver = new CloseReceiver();
    /**
     * Bound in onCreate: payButton gets the click handler, payCard the pulse animation and
     * subsPriceText the formatted price.
     */
    public Button payButton;
    public CardView payCard;
    public TextView subsPriceText;
    @Override
    public final void attachBaseContext(Context newBase) {
        SharedPreferences preferences = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Reads a full display label, not a code; the default English matches no case and so falls
        // to the default branch, giving en.
        String languageCode = preferences.getString("Language", "English");
        if (languageCode != null) {
            Context context;
            // Matching is exact, so dashes and spacing count: German – Deutsch with an en dash
            // maps to de, but the same text typed with a plain hyphen matches nothing and yields
            // en. The Spanish, Malay, Bengali, Turkish and Urdu labels use a plain hyphen, and a
            // stored value must match that form.
            switch (languageCode) {
                case "Ukrainian – українська":
                    context = LocaleHelper.createLocalizedContext(newBase, "uk");
                    break;
                case "Chinese (Simplified) – 中国人":
                    context = LocaleHelper.createLocalizedContext(newBase, "zh");
                    break;
                case "Catalan –català":
                    context = LocaleHelper.createLocalizedContext(newBase, "ca");
                    break;
                case "Afrikaans – Afrikaans":
                    context = LocaleHelper.createLocalizedContext(newBase, "af");
                    break;
                case "Danish –dansk":
                    context = LocaleHelper.createLocalizedContext(newBase, "da");
                    break;
                case "Italian –Italiano":
                    context = LocaleHelper.createLocalizedContext(newBase, "it");
                    break;
                case "Spanish -Español":
                    context = LocaleHelper.createLocalizedContext(newBase, "es");
                    break;
                case "Finnish – Suomalainen":
                    context = LocaleHelper.createLocalizedContext(newBase, "fi");
                    break;
                case "Lithuanian – lietuvių":
                    context = LocaleHelper.createLocalizedContext(newBase, "lt");
                    break;
                case "German – Deutsch":
                    context = LocaleHelper.createLocalizedContext(newBase, "de");
                    break;
                case "Romanian – Romena":
                    context = LocaleHelper.createLocalizedContext(newBase, "ro");
                    break;
                case "Greek – Ελληνικά":
                    context = LocaleHelper.createLocalizedContext(newBase, "el");
                    break;
                case "Hungarian – Magyar":
                    context = LocaleHelper.createLocalizedContext(newBase, "hu");
                    break;

                case "Croatian – Cruatu":
                    context = LocaleHelper.createLocalizedContext(newBase, "hr");
                    break;
                case "Czech – čeština":
                    context = LocaleHelper.createLocalizedContext(newBase, "cs");
                    break;
                case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                    // This label maps to iw, a code that OnBoardingActivity's table has no case
                    // for.
                    context = LocaleHelper.createLocalizedContext(newBase, "iw");
                    break;
                case "Hindi – हिन्दी":
                    context = LocaleHelper.createLocalizedContext(newBase, "hi");
                    break;
                case "Bulgarian – български":
                    context = LocaleHelper.createLocalizedContext(newBase, "bg");
                    break;
                case "Bengali - বাংলা":
                    context = LocaleHelper.createLocalizedContext(newBase, "bn");
                    break;
                case "Norwegian – norsk":
                    context = LocaleHelper.createLocalizedContext(newBase, "no");
                    break;
                case "Icelandic – íslenskur":
                    context = LocaleHelper.createLocalizedContext(newBase, "is");
                    break;
                case "Portuguese – Português":
                    context = LocaleHelper.createLocalizedContext(newBase, "pt");
                    break;
                case "Estonian – eesti keel":
                    context = LocaleHelper.createLocalizedContext(newBase, "et");
                    break;
                case "Slovenian – Slovenščina":
                    context = LocaleHelper.createLocalizedContext(newBase, "sl");
                    break;
                case "Indonesian – bahasa Indonesia":
                    context = LocaleHelper.createLocalizedContext(newBase, "in");
                    break;
                case "Latvian – latviski":
                    context = LocaleHelper.createLocalizedContext(newBase, "lv");
                    break;
                case "Dutch –Nederlands":
                    context = LocaleHelper.createLocalizedContext(newBase, "nl");
                    break;
                case "Malay -Melayu":
                    context = LocaleHelper.createLocalizedContext(newBase, "ms");
                    break;
                case "Turkish-Türk":
                    context = LocaleHelper.createLocalizedContext(newBase, "tr");
                    break;
                case "Thai – ไทย":
                    context = LocaleHelper.createLocalizedContext(newBase, "th");
                    break;
                case "Japanese –日本":
                    context = LocaleHelper.createLocalizedContext(newBase, "ja");
                    break;
                case "Korean – 한국인":
                    context = LocaleHelper.createLocalizedContext(newBase, "ko");
                    break;
                case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
                    context = LocaleHelper.createLocalizedContext(newBase, "fa");
                    break;
                case "French – Français":
                    context = LocaleHelper.createLocalizedContext(newBase, "fr");
                    break;
                case "Vietnamese – Tiếng Việt":
                    context = LocaleHelper.createLocalizedContext(newBase, "vi");
                    break;
                case "Polish – Polski":
                    context = LocaleHelper.createLocalizedContext(newBase, "pl");
                    break;
                case "Filipino – Filipino":
                    context = LocaleHelper.createLocalizedContext(newBase, "fil");
                    break;
                case "Swedish – svenska":
                    context = LocaleHelper.createLocalizedContext(newBase, "sv");
                    break;
                case "Russian – Русский":
                    context = LocaleHelper.createLocalizedContext(newBase, "ru");
                    break;
                case "Arabic – عربي":
                    context = LocaleHelper.createLocalizedContext(newBase, "ar");
                    break;
                case "Urdu-اردو":
                    context = LocaleHelper.createLocalizedContext(newBase, "ur");
                    break;
                default:
                    context = LocaleHelper.createLocalizedContext(newBase, "en");
                    break;
            }
            // The localized context replaces newBase; this call sits inside the non-null branch.
            super.attachBaseContext(context);
        }
    }
    /**
     * Finishes the activity on any broadcast delivered to it; the intent's action and extras are
     * not read.
     */
    private final class CloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Delegates to the default back handling, which finishes this activity; the close button
     * routes through here too, so both leave the same way.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place before setContentView
        // inflates the layout.
        ThemeUtil.applyTheme();
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_premium_subs);
        try{
            // Guards against an intent without extras; the read sits in a try block that ignores
            // any exception.
            if(getIntent().getExtras() != null) {
                this.getIntent().getExtras().getBoolean("isFromSearch");
            }
        }catch (Exception e){}

        // The layout must contain btn_close; if findViewById returns null, the next line throws
        // NullPointerException.
        ImageButton closeButton = (ImageButton)findViewById(R.id.btn_close);
        closeButton.setOnClickListener(view -> onBackPressed());

        payButton = findViewById(R.id.btn_pay);
        payCard = findViewById(R.id.card_pay);
        subsPriceText = findViewById(R.id.subs_price);

        // Scales from 100% to 107.5% on both axes around the card's centre (pivot type 1 is
        // relative to the view itself, at 0.5 and 0.5).
        ScaleAnimation scaleAnimation = new ScaleAnimation(1F, 1.075F, 1F, 1.075F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setFillAfter(true);
        // With REVERSE and INFINITE, each 900 ms grow is followed by a 900 ms shrink, so one full
        // pulse takes 1800 ms and never stops; setFillAfter keeps the last frame if the animation
        // is ended.
        scaleAnimation.setDuration(900);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // setAnimation attaches the animation without starting it explicitly; it begins when the
        // card is next drawn.
        payCard.setAnimation(scaleAnimation);

        // Replaces the literal (price) token in the string resource with $4.99; a translation
        // whose text lacks that exact token is shown unchanged.
        subsPriceText.setText(getString(R.string.subsprice).replace("(price)", "$4.99"));


        // Any broadcast with action CLOSE_PREMIUM delivered to this receiver closes the screen;
        // this registration is undone in onDestroy.
        registerReceiver(this.closeReceiver, new IntentFilter("CLOSE_PREMIUM"));


        // Click handling for the pay button goes to a new PayClickListener instance.
        payButton.setOnClickListener(new PayClickListener());

        FirebaseAnalytics.getInstance(this).a("subscription_screen_open", null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy. The receiver was registered once in onCreate, and
        // unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // two calls must not drift apart.
        unregisterReceiver(this.closeReceiver);
    }
}
