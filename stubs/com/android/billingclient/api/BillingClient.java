// Stand-in for Google Play Billing (not the real library). It connects at once; product details are
// answered for the ids asked with plain prices, a subscription with the offers that the replacement server's
// VIP packages name (its data file, system property photodance.server.data); launchBillingFlow answers with a
// PENDING purchase (nothing is paid, as when the payment never completes) through the PurchasesUpdatedListener;
// purchase queries answer none; acknowledge and consume answer OK. Results arrive on the main looper.
// Setting: the system property photodance.billing.cancel=N has the user cancel the first N purchase sheets
// (USER_CANCELED, nothing paid); default 0. Test hook: testPurchases (see below).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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

    private static int cancelledSheets = 0;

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
        final boolean cancel = cancelledSheets < Integer.getInteger("photodance.billing.cancel", 0);
        if (cancel) cancelledSheets++;
        main.post(() -> {
            if (listener == null) return;
            if (cancel) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled (stand-in)"), null);
            } else if (paid.isEmpty()) {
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
        JSONArray packages = vipPackages();
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            list.add(new ProductDetails(p.getProductId(), p.getProductType(), offersOf(p.getProductId(), packages)));
        }
        return list;
    }

    /** The replacement server's VIP packages, read from its data file once per query. */
    private static JSONArray vipPackages() {
        try {
            String json = new String(Files.readAllBytes(Paths.get(
                    System.getProperty("photodance.server.data", "stubs/backend/data.json"))), StandardCharsets.UTF_8);
            JSONArray packages = new JSONObject(json).optJSONArray("vip_packages");
            return packages != null ? packages : new JSONArray();
        } catch (IOException | org.json.JSONException e) {
            return new JSONArray(); // no data file: the products have their base plans only
        }
    }

    /** {basePlanId, offerId} of each offer that the VIP packages name for this product. */
    private static List<String[]> offersOf(String productId, JSONArray packages) {
        List<String[]> offers = new ArrayList<>();
        for (int i = 0; i < packages.length(); i++) {
            JSONObject p = packages.optJSONObject(i);
            if (p != null && productId.equals(p.optString("product_code")) && !p.optString("offerID").isEmpty()) {
                offers.add(new String[] {p.optString("basic_solution_id"), p.optString("offerID")});
            }
        }
        return offers;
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
