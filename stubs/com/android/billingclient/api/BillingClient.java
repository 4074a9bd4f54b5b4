// Stand-in for Google Play Billing (not the real library). It connects at once; product details are
// answered for the ids asked with plain prices; launchBillingFlow answers with a PENDING purchase (nothing is
// paid, as when the payment never completes) through the PurchasesUpdatedListener; purchase queries answer none;
// acknowledge and consume answer OK. Results arrive on the main looper.
// Test hook: testPurchases (see below).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /**
     * Test hook. The app never sets it. When tests put purchases here, launchBillingFlow answers OK with
     * these purchases; empty (the default), it answers one PENDING purchase and nothing is paid.
     */
    public static final List<Purchase> testPurchases = Collections.synchronizedList(new ArrayList<>());

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final List<Purchase> paid = new ArrayList<>(testPurchases);
        main.post(() -> {
            if (listener == null) return;
            if (paid.isEmpty()) {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(unpaid()));
            } else {
                listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), paid);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    private static Purchase unpaid() {
        try {
            return new Purchase("{\"purchaseState\":4,\"purchaseToken\":\"stand-in-unpaid\",\"acknowledged\":false}", "");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- answers used by the ktx functions in BillingClientKotlinKt.kt ----

    BillingResult readyResult() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected (stand-in)");
    }

    List<ProductDetails> productDetailsFor(QueryProductDetailsParams params) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            list.add(new ProductDetails(p.getProductId(), p.getProductType()));
        }
        return list;
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
