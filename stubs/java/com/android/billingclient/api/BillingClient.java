// Stand-in for Play Billing's BillingClient: connects at once, takes no payment (every purchase flow ends cancelled), and owns only what billing.BillingProcessor.testPurchase recorded (nothing, outside tests).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only four of the library's response codes are defined here; codes such as BILLING_UNAVAILABLE
 * and ITEM_ALREADY_OWNED are missing.
 */
public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    /** Owned purchases by product type; only billing.BillingProcessor.testPurchase adds to it. */
    private static final Map<String, List<Purchase>> OWNED = new HashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Adds an owned purchase. Reached only through billing.BillingProcessor.testPurchase, a test's own call. */
    public static void recordPurchase(String productType, Purchase purchase) {
        synchronized (OWNED) {
            OWNED.computeIfAbsent(productType, k -> new ArrayList<>()).add(purchase);
        }
    }

    private static List<Purchase> owned(String productType) {
        synchronized (OWNED) {
            List<Purchase> list = OWNED.get(productType);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        // Always reports OK on the main thread, while the library binds to the Play Store service
        // and can report a failed setup.
        main.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** The stand-in store offers each asked-for product (no price: nothing is ever charged). */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        // The library returns only products configured for the app; here no product id is ever
        // left out.
        main.post(() -> {
            if (!ready) {
                listener.onSkuDetailsResponse(disconnected(), null);
                return;
            }
            List<SkuDetails> details = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    JSONObject json = new JSONObject();
                    json.put("productId", sku);
                    json.put("type", params.getSkuType());
                    details.add(new SkuDetails(json.toString()));
                }
            } catch (JSONException e) {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.DEVELOPER_ERROR, e.getMessage()), null);
                return;
            }
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        // Owned purchases come from the in-memory map, so they are gone when the process ends; the
        // library asks the Play Store.
        main.post(() -> {
            if (!ready) {
                listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
                return;
            }
            listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), owned(params.getProductType()));
        });
    }

    /** No payment can be taken: the flow ends cancelled, reported to the client's PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The library opens a purchase screen here; this method shows nothing and gives the
        // listener no other outcome.
        if (!ready) return disconnected();
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED, "The billing stand-in takes no payment: purchase cancelled"), null));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(context, listener);
        }
    }
}
