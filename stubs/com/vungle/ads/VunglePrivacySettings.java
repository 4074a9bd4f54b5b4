// Stand-in for Vungle (Liftoff) privacy settings (not the real SDK): no-ops.
package com.vungle.ads;

public class VunglePrivacySettings {
    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {}

    public static void setCCPAStatus(boolean optIn) {}
}
