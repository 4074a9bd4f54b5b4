// Stand-in for the AppsFlyer purchase connector (not the real SDK): observing does nothing; with the
// billing stand-in there are no transactions, so no listener is called.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;

import java.util.List;
import java.util.Map;

/**
 * In this stub every Builder setter ignores its argument, and build() returns a client whose start
 * and stop do nothing, so no data source or listener is ever called, unlike the SDK, which
 * observes Play Billing transactions.
 */
public interface PurchaseClient {
    void startObservingTransactions();

    void stopObservingTransactions();

    interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<InAppPurchaseEvent> purchaseEvents);
    }

    interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<SubscriptionPurchaseEvent> purchaseEvents);
    }

    interface ValidationResultListener<T> {
        void onResponse(T result);

        void onFailure(String result, Throwable error);
    }

    interface InAppPurchaseValidationResultListener
            extends ValidationResultListener<Map<String, InAppPurchaseValidationResult>> {
    }

    interface SubscriptionPurchaseValidationResultListener
            extends ValidationResultListener<Map<String, SubscriptionValidationResult>> {
    }

    final class Builder {
        public Builder(Context context, Store store) {}

        public Builder logSubscriptions(boolean shouldLog) { return this; }

        public Builder autoLogInApps(boolean shouldLog) { return this; }

        public Builder setSandbox(boolean isSandbox) { return this; }

        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource dataSource) { return this; }

        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource dataSource) { return this; }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) { return this; }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) { return this; }

        public PurchaseClient build() {
            return new PurchaseClient() {
                @Override
                public void startObservingTransactions() {}

                @Override
                public void stopObservingTransactions() {}
            };
        }
    }
}
