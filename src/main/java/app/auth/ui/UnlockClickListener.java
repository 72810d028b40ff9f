/*
 * Handles clicks for several screens: action says what a click does and target holds the object it
 * acts on. Action 0 cancels a dialog and action 1 passes the click to HomeActivity.btnClick.
 * Action 2 starts a subscription purchase for PremiumActivity's product. Any other value handles a
 * SettingsActivity button that goes to language selection, sometimes after an interstitial ad.
 * Target must have the type its action casts to, or the click throws ClassCastException.
 */
package app.auth.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.SkuDetailsParams;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.LanguageSelectionActivity;
import com.obnetix.tvremoteforall.activities.PremiumActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import java.util.ArrayList;

import actions.DeferredAction;
import app.ads2.AdHelper;
import app.remote.control.SettingsFragment;
import billing.BillingProcessor;
import billing.SubscriptionDetailsListener;
import runtime.KotlinIntrinsics;

public final class UnlockClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object target;

    public UnlockClickListener(Object nTarget, int nAction) {
        action = nAction;
        target = nTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                android.app.Dialog dialog = (android.app.Dialog) target; // the SDK's auth dialog
                KotlinIntrinsics.checkParameterNotNull(dialog, "this$0");
                dialog.cancel();
                break;
            case 1:
                HomeActivity homeActivity = (HomeActivity) target;
                int defaultZero = HomeActivity.STABILITY;
                KotlinIntrinsics.checkParameterNotNull(homeActivity, "this$0");
                homeActivity.btnClick(view);
                break;
            case 2:
                PremiumActivity premiumActivity = (PremiumActivity) target;
                int defaultFlag = PremiumActivity.defaultFlag;
                KotlinIntrinsics.checkParameterNotNull(premiumActivity, "this$0");
                // showAds is set on every click of this button, before any billing check, so it is
                // set even when no purchase starts.
                SplashActivity.showAds = true;
                BillingProcessor billingProcessor = premiumActivity.billingProcessor;
                // Throws if the activity has no billing processor.
                KotlinIntrinsics.checkNotNull(billingProcessor);
                String productId = premiumActivity.productId;
                // A purchase starts only when billing is initialized and a product id is set. An
                // uninitialized processor is initialized instead and nothing else happens, so a
                // later click is needed to buy. If billing is initialized but the id is empty, the
                // click does nothing more.
                if (billingProcessor.isInitialized() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("subs")) {
                    if (TextUtils.isEmpty(productId)) {
                        billingProcessor.reportBillingError(106, null);
                    } else {
                        try {
                            // The payload is the type and id joined by a colon, for example
                            // "subs:abc", and is saved before the details query.
                            billingProcessor.savePurchasePayload("subs:" + productId);
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(productId);
                            SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder(null);
                            builder.b = new ArrayList(arrayList);
                            builder.a = "subs";
                            SkuDetailsParams skuDetailsParams = builder.build();
                            // The query asks about a single product id of type "subs". Its
                            // asynchronous answer goes to SubscriptionDetailsListener, which holds
                            // both the processor and the activity.
                            billingProcessor.billingClient.querySkuDetailsAsync(skuDetailsParams, new SubscriptionDetailsListener(billingProcessor, premiumActivity));
                        } catch (Exception e) {
                            Log.e("iabv3", "Error in purchase", e);
                            // Any exception while saving the payload or building and sending the
                            // query is logged and reported with code 110.
                            billingProcessor.reportBillingError(110, e);
                        }
                    }
                } else if (!billingProcessor.isInitialized()) {
                    billingProcessor.initialize();
                }
                break;
            default:
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int noFlags = SettingsActivity.NO_FLAGS;
                KotlinIntrinsics.checkParameterNotNull(settingsActivity, "this$0");
                settingsActivity.playFeedback(view);
                int launchCount = SplashActivity.launchCount;
                // Trace for a non-premium user: launchCount 0 goes straight through and becomes 1,
                // 1 becomes 2, and 2 shows the ad and resets to 0. Premium users always go
                // straight through, and the counter keeps rising.
                if (launchCount < 2 || settingsActivity.isPremium) {
                    SplashActivity.launchCount = launchCount + 1;
                    // splashDone is cleared before LanguageSelectionActivity starts, and finish
                    // removes the settings screen from the back stack.
                    SplashActivity.splashDone = false;
                    boolean shouldRefresh = SettingsFragment.shouldRefresh;
                    settingsActivity.startActivity(new Intent(settingsActivity, (Class<?>) LanguageSelectionActivity.class));
                    settingsActivity.finish();
                } else {
                    // Every third visit shows an interstitial first and resets the counter
                    SplashActivity.showAds = true;
                    // The follow-up work is wrapped in a DeferredAction bound to this activity.
                    // The counter is reset as soon as showInterstitial returns.
                    AdHelper.showInterstitial(settingsActivity, new DeferredAction(settingsActivity, 7));
                    SplashActivity.launchCount = 0;
                }
                break;
        }
    }
}
