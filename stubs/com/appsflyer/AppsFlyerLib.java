// Stand-in for the AppsFlyer SDK (not the real SDK): nothing is sent; calls are recorded in memory (calls).
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppsFlyerLib {
    /** Stand-in record of the SDK calls, e.g. "init:<devKey>", "start" (tests read it). */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        calls.add("init:" + devKey);
        return this;
    }

    public void start(Context context) {
        calls.add("start");
    }
}
