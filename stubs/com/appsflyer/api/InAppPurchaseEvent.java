// Stand-in for the AppsFlyer purchase connector InAppPurchaseEvent (not the real SDK).
package com.appsflyer.api;

import java.util.HashMap;
import java.util.Map;

public class InAppPurchaseEvent {
    private final Map<String, Object> json;

    public InAppPurchaseEvent(Map<String, Object> json) {
        this.json = json;
    }

    public Map<String, Object> toJsonMap() {
        return new HashMap<>(json);
    }
}
