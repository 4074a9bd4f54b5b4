/*
 * Manages one interstitial ad at a time with the Google Mobile Ads SDK: it loads an ad, keeps it
 * with its load time, and shows it at configured positions. showAtPosition checks, in order, the
 * position switch, a live activity, non-VIP status, the cooldown since the last show and whether
 * an ad loaded within the last hour. When no ad is ready, it starts a load and calls close right
 * away. The load callbacks store the ad or retry once. The show callbacks record the show time
 * that drives the cooldown and schedule the next load after a dismissal.
 */
package com.brataren.photodance.ad.manager

import android.app.Activity
import android.util.Log
import app.AppContextHolder
import app.helpers.AppSettings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.net.respository.UserRepository
import ads.AdConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterstitialAdManager {

    /**
     * Set before each load and cleared by both load callbacks, so a second loadAd call while a
     * request is running returns without starting another.
     */
    private var isLoading = false
    /**
     * Starts at 0, so freshness fails until the first successful load sets it.
     */
    private var lastLoadTime: Long = 0
    private var interstitialAd: InterstitialAd? = null
    /**
     * Once true it stays true, so preloadIfNeeded starts at most one load per process.
     */
    private var preloadRequested = false
    /**
     * Never reset in this object, so only the first load failure triggers a retry.
     */
    private var retried = false

    private fun getAdUnitId(): String {
        return if (AdConfig.isTestMode) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        }
    }

    /**
     * Both conditions are needed: a stored ad loaded more than an hour ago counts as not ready.
     */
    fun isAdReady(): Boolean {
        return interstitialAd != null && isAdFresh()
    }

    /**
     * Returns at once; the result arrives later in AdLoadCallback, which sets interstitialAd or
     * clears it.
     */
    fun loadAd() {
        // 防止重复加载
        if (isLoading) {
            Log.d("AdConfig", "插屏广告：正在加载广告，直接返回")
            return
        }

        val adRequest = AdRequest.Builder().build()
        val adUnitId = getAdUnitId()
        Log.d("AdConfig", "插屏广告：开始加载广告")
        isLoading = true

        InterstitialAd.load(
            AppContextHolder.context,
            adUnitId,
            adRequest,
            AdLoadCallback()
        )
    }

    class AdLoadCallback : InterstitialAdLoadCallback() {
        /**
         * Saves the ad with its load time for isAdReady and attaches a paid listener that forwards
         * revenue through AdConfig.reportPaidEvent.
         */
        override fun onAdLoaded(ad: InterstitialAd) {
            isLoading = false
            lastLoadTime = System.currentTimeMillis()
            interstitialAd = ad // 确保在这里设置广告对象
            Log.d("AdConfig", "插屏广告加载成功:$ad")

            // 添加 paid 事件监听器
            ad.setOnPaidEventListener { adValue ->
                reportPaidEvent(ad, adValue)
            }

        }


        override fun onAdFailedToLoad(adError: LoadAdError) {
            // isLoading is cleared before the retry below, otherwise loadAd would treat the retry
            // as a duplicate and return.
            isLoading = false
            interstitialAd = null
            Log.e(
                "AdConfig",
                "插屏广告加载失败,code:" + adError.code + ",msg:" + adError.message
            )

            // 加载失败重试机制
            if (!retried) {
                loadAd()
                retried = true
            }
        }

        private fun reportPaidEvent(ad: InterstitialAd, adValue: AdValue) {
            AdConfig.reportPaidEvent("InterstitialAd", adValue, ad.responseInfo)
        }
    }

    /**
     * 在需要时预加载广告
     */
    fun preloadIfNeeded() {
        if (!UserRepository.isVip() && !preloadRequested) {
            preloadRequested = true
            loadAd()
        }
    }

    /**
     * Milliseconds since the last recorded show, compared with the configured seconds. With
     * intervelSeconds 30 the limit is 30000, so a show 20000 ms ago gives false.
     */
    fun isIntervalPassed(): Boolean {
        val now = System.currentTimeMillis()
        val intervalTime = now - AppSettings.getInterstitialAdShowTime()
        Log.d("AdConfig", "插屏广告：间隔时间: $intervalTime")
        return intervalTime >= AppSettings.getInterstitialAdConfig().intervelSeconds * 1000L
    }


    /**
     * If ad is null, no content callback is installed and nothing is shown, so neither close nor
     * showed is invoked.
     */
    fun showLoadedAd(
        activity: Activity,
        ad: InterstitialAd?,
        close: (() -> Unit)? = null,
        showed: (() -> Unit)? = null
    ) {
        ad?.fullScreenContentCallback = object : FullScreenContentCallback() {
            // Dismissal calls showed, not close. A new load then starts after adPreloadDelay
            // seconds, so a delay of 5 waits 5000 ms.
            override fun onAdDismissedFullScreenContent() {
                Log.e("AdConfig", "插屏广告被关闭")
                interstitialAd = null
                showed?.invoke()

                MainScope().launch {
                    delay(AppSettings.getInterstitialAdConfig().adPreloadDelay * 1000L)
                    loadAd()
                }
            }

            // Calls close so the caller can continue when the ad could not appear.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdConfig", "插屏广告显示失败")
                interstitialAd = null
                close?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                Log.e("AdConfig", "插屏广告显示成功")
                // This timestamp is what isIntervalPassed measures the cooldown from.
                AppSettings.setInterstitialAdShowTime(System.currentTimeMillis())
                // Clearing here means the same ad object is not shown twice.
                interstitialAd = null
            }
        }

        if (!activity.isFinishing && !activity.isDestroyed) {
            ad?.show(activity)
        }
    }

    /**
     * Every path that does not show an ad calls close, so callers can rely on close to resume
     * their flow.
     */
    fun showAtPosition(
        activity: Activity?,
        adPositionType: AdPositionType = AdPositionType.COMMON_INTER,
        close: (() -> Unit)? = null,
        showed: (() -> Unit)? = null
    ) {
        // Looks up the position entry whose ad_id matches the type; a missing or disabled entry
        // goes to the else branch.
        val ad = AppSettings.adPosition.ads.find { it.ad_id == adPositionType.type }
        if (ad?.enabled == true) {
            if (activity == null || activity.isDestroyed || activity.isFinishing || UserRepository.isVip()) {
                Log.e("AdConfig", "插屏广告不满足广告加载基本条件")
                close?.invoke()
                return
            }

            // 检查冷却时间
            if (!isIntervalPassed()) {
                Log.e(
                    "AdConfig",
                    "插屏广告间隔时间未达到：${AppSettings.getInterstitialAdConfig().intervelSeconds}s,不能展示广告"
                )
                close?.invoke()
                return
            }

            // 检查广告是否已加载
            if (!isAdReady()) {
                Log.d("AdConfig", "插屏广告：当前没有广告资源，仅申请加载广告为下次展示做准备")
                // The load only prepares a later call; this call ends now without waiting for the
                // ad.
                loadAd()
                close?.invoke()
                return
            }

            // 广告已加载，准备展示
            Log.d("AdConfig", "插屏广告：当前有广告资源，直接展示")
            showLoadedAd(activity, interstitialAd, close, showed)

        } else {
            Log.e("AdConfig", "当前广告位未注册或者开关关闭:" + adPositionType.type)
            close?.invoke()
        }
    }

    /**
     * 上次加载时间距今不足1小时视为有效
     */
    private fun isAdFresh(): Boolean {
        // An ad stays ready while the current time minus lastLoadTime is under 3600000.
        return System.currentTimeMillis() - lastLoadTime < 3600000
    }
}
