// Stand-in for the in-app billing helper library's product-details handler: collects the answer and hands it to the caller's listener.
package p5;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final BillingProcessor processor;
    public final ArrayList skuDetailsList;
    public final BillingProcessor.SkuDetailsListener listener;
    public final ArrayList productIdList;

    public SkuDetailsHandler(BillingProcessor processor, ArrayList skuDetailsList, BillingProcessor.SkuDetailsListener listener, ArrayList productIdList) {
        this.processor = processor;
        this.skuDetailsList = skuDetailsList;
        this.listener = listener;
        this.productIdList = productIdList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
            skuDetailsList.addAll(details);
            if (listener != null) listener.onSkuDetailsResponse(new ArrayList<SkuDetails>(skuDetailsList));
        } else {
            processor.reportSkuDetailsError("Failed to retrieve info for " + productIdList.size()
                    + " products, response code: " + result.getResponseCode(), listener);
        }
    }
}
