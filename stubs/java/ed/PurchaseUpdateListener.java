// Stand-in for the splash screen's PurchasesUpdatedListener: that client never starts a purchase flow, so an update is only logged.
package ed;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d("Billing", "purchases updated: " + billingResult + ", " + (purchases == null ? 0 : purchases.size()) + " purchase(s)");
    }
}
