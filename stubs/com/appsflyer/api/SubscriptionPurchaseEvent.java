// Stand-in for the AppsFlyer purchase connector SubscriptionPurchaseEvent (not the real SDK).
package com.appsflyer.api;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionPurchaseEvent {
    private final Map<String, Object> json;

    public SubscriptionPurchaseEvent(Map<String, Object> json) {
        this.json = json;
    }

    public Map<String, Object> toJsonMap() {
        return new HashMap<>(json);
    }
}
