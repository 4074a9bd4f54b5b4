// Stand-in for the Kochava Event builder (not the real SDK): send() hands the event to Events, which sends nothing.
package com.kochava.tracker.events;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event {
    private final String eventName;
    private final JSONObject data = new JSONObject();

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public static Event buildWithEventType(EventType eventType) {
        return new Event(eventType.getEventName());
    }

    private Event put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
            // the stand-in sends nothing
        }
        return this;
    }

    /**
     * Only these six setters are here; the SDK's builder also sets custom number and boolean
     * values, among others.
     */
    public Event setCustomStringValue(String key, String value) { return put(key, value); }

    public Event setUserId(String userId) { return put("user_id", userId); }

    public Event setName(String name) { return put("name", name); }

    public Event setPrice(double price) { return put("price", price); }

    public Event setCurrency(String currency) { return put("currency", currency); }

    public Event setOrderId(String orderId) { return put("order_id", orderId); }

    public void send() {
        Events.getInstance().sendWithString(eventName, data.toString());
    }
}
