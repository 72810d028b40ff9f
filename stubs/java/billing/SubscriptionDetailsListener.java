// Stand-in for the in-app billing helper library's subscribe step: with the product's details it starts the purchase flow (which the stand-in ends cancelled).
package billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SubscriptionDetailsListener implements SkuDetailsResponseListener {
    public final BillingProcessor processor;
    public final Activity activity;

    public SubscriptionDetailsListener(BillingProcessor processor, Activity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
            Log.d("iabv3", "Failed to get SKU details: " + result);
            processor.reportBillingError(101, null);
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build();
        BillingResult launch = processor.billingClient.launchBillingFlow(activity, params);
        if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            processor.reportBillingError(launch.getResponseCode(), null);
        }
    }
}
