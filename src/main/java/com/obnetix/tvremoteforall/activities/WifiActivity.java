/*
 * Builds a Wi-Fi status screen whose look follows the device's Wi-Fi state. attachBaseContext runs
 * first and wraps the context in a locale picked from the saved language code. onCreate then
 * inflates the layout, checks that every required child view is present and wraps the views in a
 * binding. It also points the arrows according to the saved language name and registers a receiver
 * for Wi-Fi state broadcasts. The inner receiver reads views through getBinding and can post a
 * delayed task on the shared handler. onDestroy unregisters that receiver.
 */
package com.obnetix.tvremoteforall.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.obnetix.tvremoteforall.R;

import listeners.ArrowClickListener;
import app.dialog.CloseClickListener;
import app.dialog.ManageSubClickListener;
import app.dialog.PrivacyClickListener;

import databinding.ActivityWifiBinding;

import locale.LocaleHelper;

import tasks.DelayedStartRunnable;

import base.BaseActivity;
import base.ThemeUtil;

import kotlin.jvm.internal.Intrinsics;

public final class WifiActivity extends BaseActivity {
   /**
    * Assigned once in onCreate after all required views are found; read through getBinding, which
    * throws while it is still null.
    */
   public ActivityWifiBinding binding;
   /**
    * Launch intent extras, captured in onCreate; the receiver checks them for the ScreenMirror
    * marker, and they may be null.
    */
   public Bundle extras;
   public boolean isPremiumPurchased;
   /**
    * Created while the activity object is constructed, so it posts to the looper of that thread;
    * the receiver uses it for its two-second delayed start.
    */
   public final Handler handler = new Handler();
   /**
    * One receiver instance per activity, so the same object is registered in onCreate and
    * unregistered in onDestroy.
    */
   public final WifiActivity.WifiStateReceiver wifiStateReceiver = new WifiStateReceiver();

   @Override
   @SuppressLint({"UseCompatLoadingForDrawables"})
   public final void onCreate(Bundle savedInstanceState) {
      // Runs before super.onCreate and before anything is inflated.
      ThemeUtil.applyTheme();
      super.onCreate(savedInstanceState);
      // Inflated with no parent, so the root's layout params are not resolved against a container;
      // the root is cast to ConstraintLayout when the binding is built.
      View it = this.getLayoutInflater().inflate(R.layout.activity_wifi, null, false);
      // id always holds the view being checked, so if a lookup fails, the exception after the
      // nested checks names exactly that view's resource.
      int id = R.id.adContainerView;
      RelativeLayout adContainerView = ViewBindings.findChildViewById(it, R.id.adContainerView);
      if (adContainerView != null) {
         id = R.id.adContainerView2;
         FrameLayout adContainerView2 = ViewBindings.findChildViewById(it, R.id.adContainerView2);
         if (adContainerView2 != null) {
            id = R.id.arrowImg;
            ImageView arrowImg = ViewBindings.findChildViewById(it, R.id.arrowImg);
            if (arrowImg != null) {
               id = R.id.back;
               ImageView back = ViewBindings.findChildViewById(it, R.id.back);
               if (back != null) {
                  id = R.id.btnOnOff;
                  ImageView btnOnOff = ViewBindings.findChildViewById(it, R.id.btnOnOff);
                  if (btnOnOff != null) {
                     id = R.id.conectWifiBtn;
                     CardView conectWifiBtn = ViewBindings.findChildViewById(it, R.id.conectWifiBtn);
                     if (conectWifiBtn != null) {
                        id = R.id.greetText;
                        // Several views here, such as greetText, imageView4, imgMap and
                        // textView15, are only checked for presence and are not passed to the
                        // binding; a layout missing any of them still fails the whole screen.
                        if ((AppCompatTextView)ViewBindings.findChildViewById(it, R.id.greetText) != null) {
                           id = R.id.imageView4;
                           if ((ImageView)ViewBindings.findChildViewById(it, R.id.imageView4) != null) {
                              id = R.id.imgMap;
                              if ((ImageView)ViewBindings.findChildViewById(it, R.id.imgMap) != null) {
                                 id = R.id.textView15;
                                 if ((TextView)ViewBindings.findChildViewById(it, R.id.textView15) != null) {
                                    id = R.id.toolbar2;
                                    if ((ConstraintLayout)ViewBindings.findChildViewById(it, R.id.toolbar2) != null) {
                                       id = R.id.tvAdLoading;
                                       if ((TextView)ViewBindings.findChildViewById(it, R.id.tvAdLoading) != null) {
                                          id = R.id.wifi_cv;
                                          CardView wifiCv = ViewBindings.findChildViewById(it, R.id.wifi_cv);
                                          if (wifiCv != null) {
                                             id = R.id.wifi_name;
                                             if ((TextView)ViewBindings.findChildViewById(it, R.id.wifi_name) != null) {
                                                id = R.id.wifi_status;
                                                if ((TextView)ViewBindings.findChildViewById(it, R.id.wifi_status) != null) {
                                                   // Built only when all fourteen lookups succeeded;
                                                   // any null skips straight to the exception after the
                                                   // nested checks.
                                                   ActivityWifiBinding wifiBinding = new ActivityWifiBinding((ConstraintLayout)it, adContainerView, adContainerView2, arrowImg, back, btnOnOff, conectWifiBtn, wifiCv);
                                                   this.binding = wifiBinding;
                                                   // The binding is assigned first, so getBinding is
                                                   // safe from here on.
                                                   this.setContentView(this.getBinding().root);
                                                   // Two different preference files are read:
                                                   // "MyAppPreferences" for the purchase flag and
                                                   // "preferences" for the language, which
                                                   // attachBaseContext also reads.
                                                   SharedPreferences sharedPrefs = this.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
                                                   this.isPremiumPurchased = sharedPrefs.getBoolean("isPremiumPurchased", false);
                                                   SharedPreferences sharedPreference = this.getSharedPreferences("preferences", Context.MODE_PRIVATE);
                                                   // The stored value is a display name such as
                                                   // "English" (the default), not the short code that
                                                   // attachBaseContext uses.
                                                   String language = sharedPreference.getString("Language", "English");
                                                   // Right-to-left languages mirror the back button
                                                   if (language != null) {
                                                      switch (language) {
                                                         case "Urdu-\u0627\u0631\u062f\u0648":
                                                         case "Hebrew \u2013 \u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                                                         case "Arabic \u2013 \u0639\u0631\u0628\u064a":
                                                         case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
                                                            // A 180-degree turn flips the back button for the
                                                            // four languages listed; every other name, including
                                                            // the default, keeps its normal orientation.
                                                            this.getBinding().backButton.setRotation(180.0F);
                                                            break;
                                                         default:
                                                            break;
                                                      }
                                                   }

                                                   this.getBinding().backButton.setOnClickListener(new ArrowClickListener(this, 3));
                                                   this.extras = this.getIntent().getExtras();
                                                   if (language != null) {
                                                      // Only Urdu, Arabic and Persian take the
                                                      // back-pointing drawable here, while the rotation
                                                      // above also covers Hebrew. Any other name, and a
                                                      // null value, gets ic_arrow_forward.
                                                      switch (language) {
                                                         case "Urdu-\u0627\u0631\u062f\u0648":
                                                         case "Arabic \u2013 \u0639\u0631\u0628\u064a":
                                                         case "Persian \u2013 \u0641\u0627\u0631\u0633\u06cc":
                                                            this.getBinding().arrowImg.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_arrow_back));
                                                            break;
                                                         default:
                                                            this.getBinding().arrowImg.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_arrow_forward));
                                                      }
                                                   } else {
                                                      this.getBinding().arrowImg.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_arrow_forward));
                                                   }

                                                   // The ad container is hidden on every launch,
                                                   // whatever the premium flag says.
                                                   this.getBinding().adContainerView.setVisibility(View.GONE);
                                                   // Registration comes after the binding is assigned
                                                   // because onReceive reads views through getBinding.
                                                   // Wi-Fi state broadcasts are sticky, so the current
                                                   // state usually arrives soon after registering.
                                                   IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
                                                   this.registerReceiver(this.wifiStateReceiver, filter);
                                                   // The int passed to each listener is handed on
                                                   // unchanged; what it selects is decided inside those
                                                   // listener classes.
                                                   this.getBinding().closeButton.setOnClickListener(new CloseClickListener(this, 4));
                                                   this.getBinding().wifiIcon.setOnClickListener(new PrivacyClickListener(this, 4));
                                                   this.getBinding().conectWifiBtn.setOnClickListener(new ManageSubClickListener(this, 4));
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

      // Reached only when one lookup returned null; id then names that view, for example
      // R.id.wifi_cv if the card view is absent.
      String resourceName = it.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /** The receiver registered in onCreate is released with the screen. */
   @Override
   public final void onDestroy() {
      // Unregistering relies on the receiver having been registered, which happens only when
      // onCreate gets past all the view checks.
      super.onDestroy();
      this.unregisterReceiver(this.wifiStateReceiver);
   }

   /**
    * Returns the binding assigned in onCreate. While it is null, Intrinsics throws
    * UninitializedPropertyAccessException naming "binding", so the return null after it never
    * completes normally.
    */
   public final ActivityWifiBinding getBinding() {
      ActivityWifiBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   @Override
   public final void attachBaseContext(Context newBase) {
      // Reads the same "preferences" file as onCreate, but the "LanguageCode" key, defaulting to
      // "en". This runs before onCreate, so the locale is fixed before any layout is inflated.
      SharedPreferences sharedPreference = newBase.getSharedPreferences("preferences", Context.MODE_PRIVATE);
      String languageCode = sharedPreference.getString("LanguageCode", "en");
      if (languageCode != null) {
         Context context;
         // The switch first jumps on the string's hashCode and then confirms with equals. Example:
         // "fr" hashes to 102*31+114 = 3276, matches case 3276 and gets an "fr" context.
         switch (languageCode.hashCode()) {
            // Each case returns right after attaching its localized context. A failed equals check
            // breaks out to the English fallback after the switch.
            case 3109:
               if (!languageCode.equals("af")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "af");
               super.attachBaseContext(context);
               return;
            case 3121:
               if (!languageCode.equals("ar")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ar");
               super.attachBaseContext(context);
               return;
            case 3141:
               if (!languageCode.equals("bg")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "bg");
               super.attachBaseContext(context);
               return;
            case 3148:
               if (!languageCode.equals("bn")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "bn");
               super.attachBaseContext(context);
               return;
            case 3166:
               if (!languageCode.equals("ca")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ca");
               super.attachBaseContext(context);
               return;
            case 3184:
               if (!languageCode.equals("cs")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "cs");
               super.attachBaseContext(context);
               return;
            case 3197:
               if (!languageCode.equals("da")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "da");
               super.attachBaseContext(context);
               return;
            case 3201:
               if (!languageCode.equals("de")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "de");
               super.attachBaseContext(context);
               return;
            case 3239:
               if (!languageCode.equals("el")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "el");
               super.attachBaseContext(context);
               return;
            case 3241:
               // The equals result is ignored and the case breaks, so "en" reaches the same
               // English fallback after the switch as a failed match.
               languageCode.equals("en");
               break;
            case 3246:
               if (!languageCode.equals("es")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "es");
               super.attachBaseContext(context);
               return;
            case 3247:
               if (!languageCode.equals("et")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "et");
               super.attachBaseContext(context);
               return;
            case 3259:
               if (!languageCode.equals("fa")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "fa");
               super.attachBaseContext(context);
               return;
            case 3267:
               if (!languageCode.equals("fi")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "fi");
               super.attachBaseContext(context);
               return;
            case 3276:
               if (!languageCode.equals("fr")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "fr");
               super.attachBaseContext(context);
               return;
            case 3329:
               if (!languageCode.equals("hi")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "hi");
               super.attachBaseContext(context);
               return;
            case 3338:
               if (!languageCode.equals("hr")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "hr");
               super.attachBaseContext(context);
               return;
            case 3341:
               if (!languageCode.equals("hu")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "hu");
               super.attachBaseContext(context);
               return;
            case 3365:
               if (!languageCode.equals("in")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "in");
               super.attachBaseContext(context);
               return;
            case 3370:
               if (!languageCode.equals("is")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "is");
               super.attachBaseContext(context);
               return;
            case 3371:
               if (!languageCode.equals("it")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "it");
               super.attachBaseContext(context);
               return;
            case 3383:
               if (!languageCode.equals("ja")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ja");
               super.attachBaseContext(context);
               return;
            case 3428:
               if (!languageCode.equals("ko")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ko");
               super.attachBaseContext(context);
               return;
            case 3464:
               if (!languageCode.equals("lt")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "lt");
               super.attachBaseContext(context);
               return;
            case 3466:
               if (!languageCode.equals("lv")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "lv");
               super.attachBaseContext(context);
               return;
            case 3494:
               if (!languageCode.equals("ms")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ms");
               super.attachBaseContext(context);
               return;
            case 3518:
               if (!languageCode.equals("nl")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "nl");
               super.attachBaseContext(context);
               return;
            case 3521:
               if (!languageCode.equals("no")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "no");
               super.attachBaseContext(context);
               return;
            case 3580:
               if (!languageCode.equals("pl")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "pl");
               super.attachBaseContext(context);
               return;
            case 3588:
               if (!languageCode.equals("pt")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "pt");
               super.attachBaseContext(context);
               return;
            case 3645:
               if (!languageCode.equals("ro")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ro");
               super.attachBaseContext(context);
               return;
            case 3651:
               if (!languageCode.equals("ru")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ru");
               super.attachBaseContext(context);
               return;
            case 3673:
               if (!languageCode.equals("sl")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "sl");
               super.attachBaseContext(context);
               return;
            case 3683:
               if (!languageCode.equals("sv")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "sv");
               super.attachBaseContext(context);
               return;
            case 3700:
               if (!languageCode.equals("th")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "th");
               super.attachBaseContext(context);
               return;
            case 3710:
               if (!languageCode.equals("tr")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "tr");
               super.attachBaseContext(context);
               return;
            case 3734:
               if (!languageCode.equals("uk")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "uk");
               super.attachBaseContext(context);
               return;
            case 3741:
               if (!languageCode.equals("ur")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "ur");
               super.attachBaseContext(context);
               return;
            case 3763:
               if (!languageCode.equals("vi")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "vi");
               super.attachBaseContext(context);
               return;
            case 3886:
               if (!languageCode.equals("zh")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "zh");
               super.attachBaseContext(context);
               return;
            // "fil" is the only three-letter code, so its hash (101385) sits far above the
            // two-letter ones.
            case 101385:
               if (!languageCode.equals("fil")) {
                  break;
               }

               context = LocaleHelper.createLocalizedContext(newBase, "fil");
               super.attachBaseContext(context);
               return;
            // Any code whose hash matches no case, for example "xx", is attached with an English
            // context straight away.
            default:
               context = LocaleHelper.createLocalizedContext(newBase, "en");
               super.attachBaseContext(context);
               return;
         }

         // Reached by "en" and by any code whose hash matched a case but whose text did not; both
         // end with English.
         context = LocaleHelper.createLocalizedContext(newBase, "en");
         super.attachBaseContext(context);
      }
   }

   /**
    * An inner, non-static class, so it reaches the activity's binding, extras and handler through
    * WifiActivity.this.
    */
   public final class WifiStateReceiver extends BroadcastReceiver {
      @Override
      public final void onReceive(Context context, Intent intent) {
         // The "wifi_state" extra uses WifiManager's values: 1 is disabled, 3 is enabled, and the
         // default of 4 means unknown. States 0 (disabling), 2 (enabling) and 4 reach the default
         // branch and leave the views unchanged.
         int wifiState = intent.getIntExtra("wifi_state", 4);
         switch (wifiState) {
            case 1:
               // Disabled: the close button is hidden and the connect card is shown so the user
               // can act, and the icon is tinted with desc_color.
               WifiActivity.this.getBinding().closeButton.setVisibility(View.GONE);
               WifiActivity.this.getBinding().conectWifiBtn.setVisibility(View.VISIBLE);
               WifiActivity.this.getBinding().wifiIcon.setColorFilter(WifiActivity.this.getResources().getColor(R.color.desc_color));
               break;
            case 3:
               // Enabled: the icon takes dots_color and the connect card is hidden. Nothing here
               // makes the close button visible again.
               WifiActivity.this.getBinding().wifiIcon.setColorFilter(WifiActivity.this.getResources().getColor(R.color.dots_color));
               WifiActivity.this.getBinding().conectWifiBtn.setVisibility(View.GONE);
               BaseBundle bundle = WifiActivity.this.extras;
               // areEqual accepts nulls, so a missing extras bundle or a missing key yields null,
               // compares unequal, and schedules nothing.
               if (Intrinsics.areEqual(bundle != null ? bundle.getString("ScreenMirror") : null, "ScreenMirror")) {
                  // Posts the runnable 2000 ms later on the activity's handler. Each enabled
                  // broadcast that arrives posts another one.
                  WifiActivity.this.handler.postDelayed(new DelayedStartRunnable(WifiActivity.this, 4), 2000L);
               }
               break;
            default:
               break;
         }

      }
   }
}
