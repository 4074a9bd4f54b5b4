// Stand-in for Google Mobile Ads NativeAd (not the real SDK): a fixed text-only ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAd;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private final ResponseInfo responseInfo = StandInAd.newResponseInfo();
    private OnPaidEventListener onPaidEventListener;

    public NativeAd() {}

    public String getHeadline() { return "Stand-in ad"; }

    public String getBody() { return "A stand-in native ad."; }

    public String getCallToAction() { return "Open"; }

    public String getAdvertiser() { return "Stand-in"; }

    public String getStore() { return null; }

    public String getPrice() { return null; }

    public Double getStarRating() { return null; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    /**
     * The listener is stored but never called here, unlike the real SDK, which reports paid
     * impressions to it.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    public void destroy() {}
}
