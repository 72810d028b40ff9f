package app.remote.control;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Queries subscriptions once billing connects and stores whether any are active before recreating
 * the activity.
 */
public final class BillingConnectionListener implements com.android.billingclient.api.BillingClientStateListener
{
    public final com.android.billingclient.api.BillingClient billingClient;
    public final SettingsFragment activity;

    @Override
    public final void onBillingSetupFinished(final com.android.billingclient.api.BillingResult billingResult)
    {
        // Response code 0 means success; any other setup result leaves the stored premium flag
        // unchanged.
        if (billingResult.getResponseCode() == 0)
        {
            com.android.billingclient.api.QueryPurchasesParams.Builder builder = com.android.billingclient.api.QueryPurchasesParams.newBuilder();
            builder.setProductType("subs");
            billingClient.queryPurchasesAsync(builder.build(), new com.android.billingclient.api.PurchasesResponseListener()
            {
                @Override
                public final void onQueryPurchasesResponse(final com.android.billingclient.api.BillingResult result, final List<Purchase> purchases)
                {
                    if (result.getResponseCode() == 0)
                    {
                        Log.d("testOffer", purchases.size() + " size");
                        // Any returned subscription purchase counts as premium; an empty list
                        // clears the flag.
                        if (!purchases.isEmpty())
                        {
                            activity.prefsEditor.putBoolean("isPremiumPurchased", true);
                        }
                        else
                        {
                            activity.prefsEditor.putBoolean("isPremiumPurchased", false);
                        }

                        activity.prefsEditor.apply();
                        // Recreating the activity makes the screen reload with the premium value
                        // just saved.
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
        billingClient = client;
    }
}
