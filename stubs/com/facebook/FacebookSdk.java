// Stand-in for the Facebook SDK core (not the real SDK): switches are recorded, nothing is sent.
package com.facebook;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FacebookSdk {
    /** Stand-in record of the SDK calls, e.g. "sdkInitialize", "setAutoLogAppEventsEnabled:true" (tests read it). */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private FacebookSdk() {}

    public static void sdkInitialize(Context applicationContext) {
        calls.add("sdkInitialize");
    }

    public static void setAutoInitEnabled(boolean flag) {
        calls.add("setAutoInitEnabled:" + flag);
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        calls.add("setAutoLogAppEventsEnabled:" + flag);
    }

    public static void setAdvertiserIDCollectionEnabled(boolean flag) {
        calls.add("setAdvertiserIDCollectionEnabled:" + flag);
    }
}
