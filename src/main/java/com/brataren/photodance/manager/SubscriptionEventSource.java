/*
 * Passes each batch of new subscription purchases to AppsFlyerManager.logSubscriptionPurchases and
 * returns that method's map to the purchase client unchanged.
 */
package com.brataren.photodance.manager;

import com.appsflyer.api.PurchaseClient;

import java.util.List;
import java.util.Map;

public final class SubscriptionEventSource implements PurchaseClient.SubscriptionPurchaseEventDataSource {

    public SubscriptionEventSource() {}

    @Override
    public final Map onNewPurchases(List newPurchases) {
        return AppsFlyerManager.logSubscriptionPurchases(newPurchases);
    }
}
