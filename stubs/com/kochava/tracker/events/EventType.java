// Stand-in for Kochava EventType (not the real SDK; only the types the app names).
package com.kochava.tracker.events;

public enum EventType {
    PURCHASE("Purchase"),
    REGISTRATION_COMPLETE("Registration Complete"),
    SUBSCRIBE("Subscribe");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
