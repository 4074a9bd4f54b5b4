// Stand-in for Kochava Events (not the real SDK): nothing is sent; every send is recorded in memory (sent).
package com.kochava.tracker.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Events {
    /** Stand-in record, oldest first: "name" or "name data" (data as sent, JSON for built events). Tests read it. */
    public static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    private static final Events INSTANCE = new Events();

    private Events() {}

    public static Events getInstance() {
        return INSTANCE;
    }

    public void send(String eventName) {
        sent.add(eventName);
    }

    public void sendWithString(String eventName, String eventData) {
        sent.add(eventName + " " + eventData);
    }
}
