// Stand-in for AppLovin privacy settings (not the real SDK): a no-op.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setDoNotSell(boolean doNotSell, Context context) {}
}
