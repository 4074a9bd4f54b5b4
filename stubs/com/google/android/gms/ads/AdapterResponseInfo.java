// Stand-in for Google Mobile Ads AdapterResponseInfo (not the real SDK).
package com.google.android.gms.ads;

/**
 * Getters return fixed values, not the loaded ad's.
 */
public final class AdapterResponseInfo {
    AdapterResponseInfo() {}

    public String getAdapterClassName() { return "com.google.ads.mediation.admob.AdMobAdapter"; }

    public String getAdSourceName() { return "AdMob Network"; }

    public String getAdSourceId() { return "5450213213286189855"; }

    public String getAdSourceInstanceName() { return ""; }

    public String getAdSourceInstanceId() { return ""; }

    public long getLatencyMillis() { return 0L; }
}
