// Stand-in for the Facebook AppEventsLogger (not the real SDK): nothing is sent.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private AppEventsLogger() {}

    public static void activateApp(Application application) {
    }
}
