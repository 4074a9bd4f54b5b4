// Stand-in for the Facebook AppEventsLogger (not the real SDK): activation is recorded in FacebookSdk.calls.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    private AppEventsLogger() {}

    public static void activateApp(Application application) {
        FacebookSdk.calls.add("activateApp");
    }
}
