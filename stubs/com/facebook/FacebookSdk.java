// Stand-in for the Facebook SDK core (not the real SDK): nothing is sent.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static void sdkInitialize(Context applicationContext) {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void setAutoLogAppEventsEnabled(boolean flag) {
    }

    public static void setAdvertiserIDCollectionEnabled(boolean flag) {
    }
}
