/*
 * Once the billing client connects, queries subscription purchases and saves whether any exist as
 * isPremiumPurchased in its host's preferences editor. The host is either a settings fragment or
 * the splash activity: each constructor fills one of the two fields and sets the other to null,
 * and the purchase callback checks splash first. With the fragment, its activity is then recreated
 * to show the new state; with the splash, it stops after saving. A failed setup or failed query
 * saves nothing, and a disconnect is only logged.
 */
package app.remote.control;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class BillingConnectionListener implements com.android.billingclient.api.BillingClientStateListener
{
    public final com.android.billingclient.api.BillingClient billingClient;
    public final SettingsFragment activity;
    // Set instead of activity when the splash checks purchases on resume: it only stores the flag,
    // since recreating the splash would run onResume and this check again, in a loop.
    public final com.obnetix.tvremoteforall.activities.SplashActivity splash;

    @Override
    public final void onBillingSetupFinished(final com.android.billingclient.api.BillingResult billingResult)
    {
        // Response code 0 is the billing library's OK code; any other setup result leaves the
        // stored flag as it was.
        if (billingResult.getResponseCode() == 0)
        {
            com.android.billingclient.api.QueryPurchasesParams.Builder builder = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
            // Only subscriptions are queried, so one-time in-app purchases never set the premium
            // flag.
            builder.setProductType("subs");
            billingClient.queryPurchasesAsync(builder.build(), new com.android.billingclient.api.PurchasesResponseListener()
            {
                @Override
                public final void onQueryPurchasesResponse(final com.android.billingclient.api.BillingResult result, final List<Purchase> purchases)
                {
                    if (result.getResponseCode() == 0)
                    {
                        Log.d("testOffer", purchases.size() + " size");
                        android.content.SharedPreferences.Editor prefsEditor = splash != null ? splash.prefsEditor : activity.prefsEditor;
                        if (!purchases.isEmpty())
                        {
                            prefsEditor.putBoolean("isPremiumPurchased", true);
                        }
                        else
                        {
                            prefsEditor.putBoolean("isPremiumPurchased", false);
                        }

                        // apply() writes to disk asynchronously, but the in-memory preferences
                        // already hold the new value when recreate runs below.
                        prefsEditor.apply();
                        if (splash != null) return;
                        // Recreating the fragment's activity rebuilds its screens so they read the
                        // updated flag.
                        activity.activity.recreate();
                    }
                }
            });
        }
    }

    @Override
    public final void onBillingServiceDisconnected()
    {
        Log.d("Error", "ServiceDisconnected");
    }

    public BillingConnectionListener(final SettingsFragment fragment, final com.android.billingclient.api.BillingClient client)
    {
        super();
        activity = fragment;
        splash = null;
        billingClient = client;
    }

    public BillingConnectionListener(final com.obnetix.tvremoteforall.activities.SplashActivity splashActivity, final com.android.billingclient.api.BillingClient client)
    {
        activity = null;
        splash = splashActivity;
        billingClient = client;
    }
}
