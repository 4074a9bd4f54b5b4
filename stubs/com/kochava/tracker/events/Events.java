// Stand-in for Kochava Events (not the real SDK): nothing is sent.
package com.kochava.tracker.events;

public final class Events {
    private static final Events INSTANCE = new Events();

    private Events() {}

    public static Events getInstance() {
        return INSTANCE;
    }

    public void send(String eventName) {}

    public void sendWithString(String eventName, String eventData) {}
}
