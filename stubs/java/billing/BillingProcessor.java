// Stand-in for the in-app billing helper library's processor as PremiumActivity uses it: connects, owns nothing, and every purchase flow ends cancelled (unpaid).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Test hook: {@link #testPurchase(String)} is the only way this stand-in answers "bought". It is
 * for a test's own call: it records a subscription purchase of that product (so later purchase
 * queries list it) and calls onProductPurchased on the listener of every connected processor.
 * The licence key is kept as given; this stand-in receives no store purchase, so it checks no
 * signature and nothing passes any key check.
 */
public final class BillingProcessor {
    private static final List<WeakReference<BillingProcessor>> LIVE = new ArrayList<>();

    public final Context context;
    public final String licenseKey;
    public final BillingListener listener;
    public BillingClient billingClient;
    private String purchasePayload;
    private final List<String> owned = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingProcessor(Context context, String licenseKey, BillingListener listener) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.listener = listener;
    }

    /** Connects; once set up the listener hears onBillingInitialized, and onPurchaseHistoryRestored if anything is owned. */
    public void initialize() {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        billingClient = BillingClient.newBuilder(app)
                .enablePendingPurchases()
                .setListener(this::handlePurchasesUpdated)
                .build();
        synchronized (LIVE) {
            LIVE.add(new WeakReference<>(this));
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    reportBillingError(result.getResponseCode(), null);
                    return;
                }
                listener.onBillingInitialized();
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                        (queryResult, purchases) -> {
                            if (queryResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                            synchronized (owned) {
                                owned.clear();
                                for (Purchase p : purchases) owned.addAll(p.getProducts());
                            }
                            if (!purchases.isEmpty()) listener.onPurchaseHistoryRestored();
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d("iabv3", "billing service disconnected");
            }
        });
    }

    public boolean isInitialized() {
        return isConnected();
    }

    public boolean isConnected() {
        return billingClient != null && billingClient.isReady();
    }

    public boolean isPurchased(String productId) {
        return isSubscribed(productId);
    }

    public boolean isSubscribed(String productId) {
        synchronized (owned) {
            return owned.contains(productId);
        }
    }

    /** Keeps "type:productId" of the purchase flow being started. */
    public void savePurchasePayload(String payload) {
        this.purchasePayload = payload;
    }

    public void reportBillingError(int code, Throwable error) {
        Log.e("iabv3", "billing error " + code, error);
        main.post(listener::onBillingError);
    }

    private void handlePurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                for (String product : purchase.getProducts()) productPurchased(product);
            }
        } else {
            Log.d("iabv3", "purchase flow for " + purchasePayload + " ended: " + result);
            reportBillingError(result.getResponseCode(), null);
        }
    }

    private void productPurchased(String productId) {
        synchronized (owned) {
            if (!owned.contains(productId)) owned.add(productId);
        }
        listener.onProductPurchased(productId);
    }

    /** Test hook (see the class comment): records a subscription purchase of productId and tells the connected processors' listeners. */
    public static void testPurchase(String productId) {
        JSONObject json = new JSONObject();
        Purchase purchase;
        try {
            json.put("productId", productId);
            json.put("purchaseState", Purchase.PURCHASED);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseToken", "test-" + productId + "-" + System.nanoTime());
            purchase = new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        BillingClient.recordPurchase(BillingClient.SkuType.SUBS, purchase);
        List<BillingProcessor> targets = new ArrayList<>();
        synchronized (LIVE) {
            for (int i = LIVE.size() - 1; i >= 0; i--) {
                BillingProcessor p = LIVE.get(i).get();
                if (p == null) LIVE.remove(i);
                else if (p.isConnected()) targets.add(0, p);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BillingProcessor p : targets) p.productPurchased(productId);
        });
    }

    public interface BillingListener {
        void onProductPurchased(String productId);

        void onPurchaseHistoryRestored();

        void onBillingError();

        void onBillingInitialized();
    }
}
