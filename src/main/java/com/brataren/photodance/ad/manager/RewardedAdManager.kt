/*
 * Loads and shows one AdMob rewarded ad on demand through the singleton's fields. showOrLoad shows
 * a held ad loaded within the last hour; otherwise it starts a load whose RewardedLoadListener
 * stores the ad and shows it at once in the same activity. showAd attaches a
 * RewardedFullScreenCallback that clears the ad on dismissal or show failure and then calls
 * onFinished or onShowFailed. Whether a loaded ad is shown depends on the activity's state and the
 * enabled flag, which each showOrLoad sets to true. Earned rewards are only logged, and paid
 * events are reported through AdConfig.
 */
package com.brataren.photodance.ad.manager

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import ads.AdConfig

object RewardedAdManager {

    // Lưu trữ các tham chiếu
    private var rewardedAd: RewardedAd? = null
    private var loading = false
    /**
     * Checked in showAd. Calling setEnabled(false) during a load stops the automatic show when the
     * load finishes, while the loaded ad is still kept.
     */
    private var enabled:Boolean = true
    private var lastLoadTime:Long = 0


    // Trả về ID quảng cáo dựa trên chế độ debug hay không
    fun getAdUnitId(): String {
        return if (AdConfig.isTestMode) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            "YOUR_REWARDED_AD_UNIT_ID"
        }
    }

    //Check Ad is available
    fun isAdReady(): Boolean {
        // Freshness uses a one-hour window through isLoadedWithin.
        return rewardedAd != null && isLoadedWithin(1)
    }

    // Hàm này sẽ thử hiển thị quảng cáo. Nếu chưa có quảng cáo, nó sẽ tải quảng cáo mới.
    fun showOrLoad(
        context: Activity,
        onFinished: (() -> Unit)? = null,
        onShowFailed: (() -> Unit)? = null
    ) {
        enabled = true
        if (isAdReady()) {
            showAd(context, onFinished, onShowFailed)
        } else {
            // While a load is pending, a further call returns without invoking either of its
            // callbacks.
            if (loading) {
                return
            }
            loading = true
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                context, getAdUnitId(),
                adRequest, RewardedLoadListener(onFinished, context, onShowFailed)
            )
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // Hàm này hiển thị quảng cáo nếu nó đã được tải sẵn
    private fun showAd(
        activity: Activity,
        onFinished: (() -> Unit)?,
        onShowFailed: (() -> Unit)?
    ) {
        // If the activity is finishing or destroyed, or enabled is false, nothing is shown and
        // neither callback is called here; the ad stays held for a later showOrLoad.
        if (activity.isFinishing || activity.isDestroyed || !enabled) {
            Log.e("AdConfig", "激励视频广告无法正常展示")
        } else {
            rewardedAd?.show(activity) { item: RewardItem ->
                onUserEarnedReward(
                    item
                )
            }
        }
        // Each call replaces the callback, so dismissal or failure reaches only the lambdas passed
        // to the latest showAd.
        rewardedAd?.fullScreenContentCallback = RewardedFullScreenCallback(onFinished,onShowFailed)
    }

    private class RewardedLoadListener (
        private val onFinished: (() -> Unit)?,
        private val context: Activity,
        private val onShowFailed: (() -> Unit)?
    ) : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            Log.d("AdConfig", "激励视频广告加载成功")
            rewardedAd = ad
            lastLoadTime = System.currentTimeMillis()
            loading = false
            // The ad is shown straight after loading, using the activity and callbacks captured
            // when showOrLoad started the load.
            RewardedAdManager.showAd(context, onFinished, onShowFailed)
            ad.setOnPaidEventListener(OnPaidEventListener { logPaidEvent(ad, it) })
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e("AdConfig", "激励视频广告加载失败：$adError")
            rewardedAd = null
            loading = false
            // A load failure calls onFinished, not onShowFailed, so callers see it the same way as
            // a closed ad.
            onFinished?.invoke()
        }

        companion object {
            private fun logPaidEvent(
                rewardedAd: RewardedAd,
                adValue: AdValue
            ) {
                AdConfig.reportPaidEvent(
                    "rewardedAd",
                    adValue,
                    rewardedAd.responseInfo
                )
            }
        }
    }

    private class RewardedFullScreenCallback (
        private val onFinished: (() -> Unit)?,
        private val onShowFailed: (() -> Unit)?
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            Log.d("AdConfig", "激励视频广告被点击")
        }

        override fun onAdDismissedFullScreenContent() {
            Log.d("AdConfig", "激励视频广告被关闭")
            // Clearing the ad makes the next showOrLoad start a fresh load.
            rewardedAd = null
            onFinished?.let { finished -> finished() }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.e("AdConfig", "激励视频广告展示失败")
            rewardedAd = null
            onShowFailed?.let { finished -> finished() }
        }

        override fun onAdImpression() {
            Log.d("AdConfig", "激励视频广告正常展示")
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("AdConfig", "激励视频广告展示成功")
        }
    }

    @JvmStatic
    fun onUserEarnedReward(rewardItem: RewardItem) {
        logRewardItem(rewardItem)
    }

    private fun logRewardItem(rewardItem: RewardItem) {
        Log.d(
            "AdConfig",
            "激励视频广告收益=${rewardItem.amount}____rewardType = ${rewardItem.type}"
        )
    }

    /**
     * Example: a load 30 minutes ago gives 1,800,000 ms, which is under the limit for hours = 1,
     * so the result is true. If lastLoadTime is still 0, the difference is the full current epoch
     * time and the result is false.
     */
    fun isLoadedWithin(hours: Long): Boolean {
        val hourInMillis = 60 * 60 * 1000L
        // Compares the current time against the value recorded in onAdLoaded; hours = 1 gives a
        // 3,600,000 ms window.
        return (System.currentTimeMillis() - lastLoadTime) < (hours * hourInMillis)
    }
}
