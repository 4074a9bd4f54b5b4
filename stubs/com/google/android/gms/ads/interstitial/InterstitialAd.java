// Stand-in for Google Mobile Ads InterstitialAd (not the real SDK): load() answers a stand-in ad on the
// main looper; show() reports showed, impression, paid event, then dismissed, each as a main-looper message.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAd;

public class InterstitialAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInAd.newResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        StandInAd.answerLoad(new InterstitialAd(adUnitId), loadCallback);
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /**
     * The activity is ignored and nothing is drawn, while the real SDK shows the ad over it; a
     * second show here repeats every callback instead of failing as an ad already shown.
     */
    public void show(Activity activity) {
        StandInAd.postSteps(
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent(); },
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression(); },
                () -> StandInAd.paid(onPaidEventListener),
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent(); });
    }
}
