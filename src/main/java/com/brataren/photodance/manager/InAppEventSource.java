/*
 * Passes each batch of new in-app purchases to AppsFlyerManager.logInAppPurchases and returns that
 * map to the purchase client.
 */
package com.brataren.photodance.manager;

import com.appsflyer.api.PurchaseClient;

import java.util.List;
import java.util.Map;

public final class InAppEventSource implements PurchaseClient.InAppPurchaseEventDataSource {

    public InAppEventSource() {}

    @Override
    public final Map onNewPurchases(List newPurchases) {
        return AppsFlyerManager.logInAppPurchases(newPurchases);
    }
}
