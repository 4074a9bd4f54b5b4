// Stand-in for the Kochava tracker (not the real SDK): nothing is sent; start records itself in Events.sent.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.events.Events;
import com.kochava.tracker.log.LogLevel;

public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private LogLevel logLevel = LogLevel.INFO;
    private String appGuid;

    private Tracker() {}

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void startWithAppGuid(Context context, String appGuid) {
        this.appGuid = appGuid;
        Events.sent.add("start " + appGuid);
    }

    public String getDeviceId() {
        return "KA-stand-in";
    }
}
