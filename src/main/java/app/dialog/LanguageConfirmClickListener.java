/*
 * Click handler keyed by actionId. Id 0 saves the language picked on the selection screen, applies
 * it as the app locale, routes to the next screen and finishes the selection screen; other ids
 * forward to the home fragment's search handler.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.OnBoardingActivity2;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import app.remote.control.ControlFragment;
import app.remote.control.HomeFragment;
import app.remote.control.RemoteFragment;
import app.remote.control.SettingsFragment;
import locale.LocaleHelper;

public final class LanguageConfirmClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public LanguageConfirmClickListener(Object object, int n) {
        this.actionId = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                LanguageSelectionActivity activity = (LanguageSelectionActivity)this.target;
                SharedPreferences languagePreferences = activity.languagePreferences;
                // The code is written to two stores: under "LanguageCode" in the language
                // preferences and under the activity's own key in its shared preferences. Both
                // writes use apply, so they are asynchronous.
                languagePreferences.edit().putString("LanguageCode", activity.selectedLanguageCode).apply();
                SharedPreferences sharedPreferences = activity.sharedPreferences;
                sharedPreferences.edit().putString(activity.selectedLanguageKey, activity.selectedLanguageCode).apply();
                String languageCode = activity.selectedLanguageCode;
                // A null selection falls back to the "en" locale here.
                LocaleHelper.setLocale(activity, languageCode == null ? "en" : languageCode);
                Intent intent;
                // Routing works in this order. A first-run flag that defaults to true sends the
                // user to onboarding. Otherwise, once the splash has finished, non-premium users
                // go to the premium screen and premium users go home. If the splash has not
                // finished, the settings screen opens.
                if (activity.getSharedPreferences("FirsttttttPREFERENCE", Context.MODE_PRIVATE).getBoolean("firstTimewww", true)) {
                    // The four static fragment flags are reset only on the onboarding and premium
                    // paths; the home and settings paths leave them as they are.
                    HomeFragment.premiumOpened = false;
                    SettingsFragment.shouldRefresh = false;
                    RemoteFragment.premiumRequested = false;
                    ControlFragment.openedPremium = false;
                    intent = new Intent(activity, OnBoardingActivity2.class);
                } else if (SplashActivity.splashDone) {
                    if (!activity.isPremiumPurchased) {
                        HomeFragment.premiumOpened = false;
                        SettingsFragment.shouldRefresh = false;
                        RemoteFragment.premiumRequested = false;
                        ControlFragment.openedPremium = false;
                        intent = new Intent(activity, PremiumActivity.class);
                    } else {
                        intent = new Intent(activity, HomeActivity.class);
                    }
                } else {
                    intent = new Intent(activity, SettingsActivity.class);
                }
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                ((HomeFragment)this.target).onSearchClicked(view);
                return;
        }
    }
}
