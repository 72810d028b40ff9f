// Stand-in for the in-app billing helper library's processor as SplashActivity uses it (connect, look up products), on the Play Billing stand-in.
package p5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence key is kept as given; this stand-in never receives a store purchase, so it checks
 * no signature and lets nothing pass as bought.
 */
public final class BillingProcessor {
    public final Context context;
    public final String licenseKey;
    public final BillingListener listener;
    public BillingClient billingClient;
    private final List<String> ownedSubscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingProcessor(Context context, String licenseKey, BillingListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.licenseKey = licenseKey;
        this.listener = listener;
    }

    /** Connects; once set up the listener hears onBillingReady, then onPurchasesChecked after owned subscriptions are read. */
    public void connect() {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((result, purchases) -> {
                    // A purchase update that comes back OK is dropped here; the library's
                    // processor verifies, stores and reports such purchases, so only failing codes
                    // reach the listener.
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        reportBillingError(result.getResponseCode(), null);
                    }
                })
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    reportBillingError(result.getResponseCode(), null);
                    return;
                }
                listener.onBillingReady();
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build(),
                        (queryResult, purchases) -> {
                            if (queryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // Owned subscriptions live only in memory here, so isSubscribed is
                                // false until this query answers, unlike the library, which also
                                // keeps them in its preferences cache.
                                synchronized (ownedSubscriptions) {
                                    ownedSubscriptions.clear();
                                    for (Purchase p : purchases) ownedSubscriptions.addAll(p.getProducts());
                                }
                            }
                            listener.onPurchasesChecked();
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged here, whereas the library's processor tries to
                // connect again.
                Log.d("iabv3", "billing service disconnected");
            }
        });
    }

    public boolean isSubscribed(String productId) {
        synchronized (ownedSubscriptions) {
            return ownedSubscriptions.contains(productId);
        }
    }

    public void reportBillingError(int code, Throwable error) {
        String text = "billing error " + code + (error != null ? ": " + error.getMessage() : "");
        Log.e("iabv3", text, error);
        main.post(() -> listener.onPurchaseError(text));
    }

    public void reportSkuDetailsError(String error, SkuDetailsListener detailsListener) {
        Log.e("iabv3", error);
        if (detailsListener != null) main.post(() -> detailsListener.onSkuDetailsError(error));
    }

    public interface BillingListener {
        void onPurchaseError(String error);

        void onBillingReady();

        void onPurchasesChecked();

        void onPurchasesRestored();
    }

    /** Told the details of the products asked for. */
    public interface SkuDetailsListener {
        default void onSkuDetailsResponse(List<SkuDetails> details) {
        }

        default void onSkuDetailsError(String error) {
        }
    }
}
