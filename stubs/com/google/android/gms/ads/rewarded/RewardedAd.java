// Stand-in for Google Mobile Ads RewardedAd (not the real SDK): load() answers a stand-in ad on the main
// looper; show() reports showed, impression, paid event, the reward, then dismissed, each as a main-looper message.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAd;

public class RewardedAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = StandInAd.newResponseInfo();
    /**
     * The amount is fixed at 1 and the type at reward, while the real SDK takes both from the ad
     * unit's settings.
     */
    private final RewardItem rewardItem = new RewardItem() {
        @Override public int getAmount() { return 1; }
        @Override public String getType() { return "reward"; }
    };
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        StandInAd.answerLoad(new RewardedAd(adUnitId), loadCallback);
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public RewardItem getRewardItem() { return rewardItem; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { this.onPaidEventListener = listener; }

    /**
     * The activity is ignored, and the reward is always granted when a listener is given; in the
     * real SDK the user must watch enough of the ad to earn it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        StandInAd.postSteps(
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdShowedFullScreenContent(); },
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdImpression(); },
                () -> StandInAd.paid(onPaidEventListener),
                () -> { if (rewardListener != null) rewardListener.onUserEarnedReward(rewardItem); },
                () -> { if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent(); });
    }
}
