/*
 * Holds at most one AdMob interstitial in the singleton's fields and tracks whether it is loading
 * or on screen. loadAd requests an ad unless a load is pending or a fresh ad is held, and
 * InterstitialLoadListener stores the result and the load time. showAd attaches a new
 * InterstitialFullScreenCallback each time and shows the held ad. That callback clears the showing
 * flag and usually the ad, then calls onComplete. Paid events are reported through AdConfig under
 * the SplashAd label.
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
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ads.AdConfig

object InterstitialAdManager2 {

    // Biến thành viên để lưu trữ quảng cáo và trạng thái
    private var interstitialAd: InterstitialAd? = null

    /**
     * Set in loadAd and cleared by either load callback; while it is true, further loadAd calls
     * return at once.
     */
    private var loading = false

    /**
     * Set just before show and cleared by the full-screen callback or by setShowing; while it is
     * true, showAd refuses to start a second ad.
     */
    private var showing = false

    private var lastLoadTime: Long = 0

    // Lấy ID quảng cáo dựa trên trạng thái debug
    fun getAdUnitId(): String {
        return if (AdConfig.isTestMode) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        }
    }

    /**
     * Ready means an ad is held and was loaded under an hour ago. showAd checks only that an ad is
     * held, not its age.
     */
    fun isAdReady(): Boolean {
        return interstitialAd != null && isAdFresh()
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun loadAd(
        context: Activity,
        onAdLoad: (success: Boolean) -> Unit
    ) {
        // A call made while a load is pending returns without invoking its own onAdLoad, so only
        // the first caller hears the result.
        if (loading) {
            return
        }
        if (isAdReady()) {
            onAdLoad(true)
            return
        }
        loading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context, getAdUnitId(), adRequest,
            InterstitialLoadListener(onAdLoad)
        )
    }

    fun setShowing(isShowing: Boolean) {
        showing = isShowing
    }

    fun showAd(activity: Activity, onComplete: () -> Unit) {
        // If an ad is already on screen, the call returns without calling onComplete.
        if (showing) {
            Log.d("AdConfig", "开屏插页广告展示中.")
            return
        }

        // With no ad held there is nothing to show, so the caller goes on at once and showing stays
        // false.
        if (interstitialAd == null) {
            onComplete()
            return
        }

        // Thiết lập callback mỗi lần hiển thị
        interstitialAd?.fullScreenContentCallback = InterstitialFullScreenCallback(onComplete)
        this.showing = true
        interstitialAd?.apply {
            show(activity)
        }
    }

    fun isAdFresh(): Boolean {
        // One-hour window, measured from the time stored in onAdLoaded.
        val elapsedTime = System.currentTimeMillis() - lastLoadTime
        val hourInMillis = 3600000L // 1 giờ = 3600000 mili giây
        return elapsedTime < hourInMillis
    }

    // Callback khi quảng cáo được tải thành công/thất bại
    private class InterstitialLoadListener(
        private val onAdLoad: (success: Boolean) -> Unit
    ) : InterstitialAdLoadCallback() {
        /**
         * The ad and load time are stored before onAdLoad(true) runs, so a callback that calls
         * isAdReady or showAd already sees the new ad.
         */
        override fun onAdLoaded(ad: InterstitialAd) {
            interstitialAd = ad
            loading = false
            lastLoadTime = System.currentTimeMillis()
            onAdLoad(true)
            ad.setOnPaidEventListener(OnPaidEventListener { logPaidEvent(ad, it) })
            Log.d(
                "AdConfig",
                "开屏插页加载成功:$ad"
            )
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            loading = false
            interstitialAd = null
            Log.e(
                "AdConfig",
                "开屏插页广告加载失败_code:" + adError.code + ",msg:" + adError.message
            )
            onAdLoad(false)
        }

        companion object {
            private fun logPaidEvent(ad: InterstitialAd, adValue: AdValue) {
                AdConfig.reportPaidEvent(
                    "SplashAd",
                    adValue,
                    ad.responseInfo
                )
            }
        }
    }

    private class InterstitialFullScreenCallback(
        private val onComplete: () -> Unit
    ) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            Log.d("AdConfig", "开屏插页广告被关闭 ")
            interstitialAd = null
            showing = false
            onComplete()
            // clear associated fullScreenContentCallback
            interstitialAd?.fullScreenContentCallback = null
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // With error code 3 the held ad is kept and stays available to showAd; any other code
            // drops it, so a new loadAd is needed.
            if (adError.code != 3) {
                interstitialAd = null
            }
            showing = false
            Log.e("AdConfig", "开屏插页广告展示失败: $adError")
            onComplete()
            // clear associated fullScreenContentCallback
            interstitialAd?.fullScreenContentCallback = null
        }

        override fun onAdShowedFullScreenContent() {
            Log.d("AdConfig", "开屏插页广告展示成功")
        }
    }
}
