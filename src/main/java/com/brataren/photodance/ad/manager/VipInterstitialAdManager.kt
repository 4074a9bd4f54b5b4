/*
 * Keeps one interstitial ad for the VIP page's return position in process-wide state, and decides
 * when to load it or show it. preloadIfEnabled and showOrLoad both check the remote position
 * switch and the user's VIP status before touching the ad. loadAd starts a request guarded by the
 * loading flag, and AdLoadCallback stores the result with its load time or retries. isAdReady
 * treats a stored ad older than an hour as absent, and FullScreenCallback drops the stored ad once
 * it is shown, dismissed or fails to show.
 */
package com.brataren.photodance.ad.manager

import android.app.Activity
import android.util.Log
import ads.AdConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.net.respository.UserRepository
import app.helpers.AppSettings

object VipInterstitialAdManager {

    const val TAG = "VipInterstitialAdManager"

    /**
     * True from the start of a request until either load callback runs, so overlapping calls start
     * only one request.
     */
    private var loading = false
 private var ad: InterstitialAd? = null
    private var retried = false
    /**
     * Wall-clock time of the last successful load; it stays 0 until then, which does no harm
     * because isAdReady also needs a stored ad.
     */
    private var loadedAt = 0L

    val adUnitId: String
        get() = if (AdConfig.isTestMode) {
            "ca-app-pub-3940256099942544/1033173712" // 测试ID
        } else {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" // 正式ID
        }

    val isAdReady: Boolean get() = ad != null && isAdFresh

    private val isAdFresh: Boolean
        get() {
            // An ad loaded 59 minutes ago gives 3,540,000 < 3,600,000 and counts as fresh; at 61
            // minutes it does not, and preloadIfEnabled then loads a replacement.
            val oneHourInMillis = 60 * 60 * 1000L
            val now = System.currentTimeMillis()
            return now - loadedAt < oneHourInMillis
        }

    private fun loadAd(activity: Activity) {

        if (loading) {
            Log.d(TAG, "正在加载广告，直接返回")
            return
        }
        val request = AdRequest.Builder().build()
        // Set before the asynchronous load starts, so a call arriving before the callback returns
        // early.
        loading = true
        Log.d(TAG, "开始加载广告")
        InterstitialAd.load(activity,adUnitId, request, AdLoadCallback(activity))
    }

    /**
     * Loads ahead of time only when the position is registered and enabled, the user is not VIP
     * and no fresh ad is held; otherwise it does nothing.
     */
    fun preloadIfEnabled(activity: Activity) {
        val adConfig = AppSettings.adPosition.ads.find {
            it.ad_id == AdPositionType.VIP_RETURN_INTER.type
        }
        if (adConfig==null||!adConfig.enabled) {
            return
        }
        if (UserRepository.isVip()) return
        if (this.isAdReady) return
        loadAd(activity)
    }

    /**
     * When the activity is finishing or destroyed, or ad is null, nothing is shown and neither
     * onFailed nor onDismissed is invoked.
     */
    fun showAd(activity: Activity, ad: InterstitialAd?,onFailed: (()->Unit)?=null, onDismissed: (()->Unit)?=null) {
        ad?.fullScreenContentCallback = FullScreenCallback(onFailed,onDismissed)
        if (!activity.isFinishing && !activity.isDestroyed && ad != null) {
            ad.show(activity)
        }
    }


    /**
     *
     * a.如果当前有广告资源，直接进行展示。
     * b.如果当前没有广告资源，仅进行广告加载。不会进行广告的展示
     *
     */
    fun showOrLoad(activity: Activity?,onComplete: (()->Unit)?=null){
        val adConfig = AppSettings.adPosition.ads.find {
            it.ad_id == AdPositionType.VIP_RETURN_INTER.type
        }
        if (adConfig==null||!adConfig.enabled){
            Log.e("AdConfig","VIP页返回插屏广告：广告位未注册或者开关关闭")
            onComplete?.invoke()
            return
        }
        if(activity==null || UserRepository.isVip()){
            Log.e("AdConfig","VIP页返回插屏广告：不满足广告展示条件")
            onComplete?.invoke()
            return
        }

        // onComplete serves as both the failure and the dismissal handler, so the caller continues
        // after the ad closes; without a fresh ad it continues at once while a load runs for the
        // next call.
        if (isAdReady){
            Log.d(TAG,"当前有广告资源，直接展示")
            showAd(activity,this.ad,onComplete,onComplete)
        }else{
            Log.d(TAG,"当前没有广告资源，仅申请加载广告为下次展示做准备")
            this.loadAd(activity)
            onComplete?.invoke()
        }
    }

    class FullScreenCallback(private val onFailed: (()->Unit)?, private val onDismissed: (()->Unit)?) :
        FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            Log.e(TAG, "onAdDismissedFullScreenContent: ")
            // Refers to the manager's stored ad, not a parameter, so a finished ad is never
            // offered again.
            ad = null
            onDismissed?.invoke()

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.e(TAG, "onAdFailedToShowFullScreenContent: ")
            ad = null
            onFailed?.invoke()
        }

        override fun onAdShowedFullScreenContent() {
            Log.e(TAG, "onAdShowedFullScreenContent: ")
            // Cleared as soon as the ad appears, so isAdReady turns false and a preload during
            // display starts a new request.
            ad = null
        }
    }

    class AdLoadCallback(private val activity: Activity) : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            loading = false
            loadedAt = System.currentTimeMillis() // 记录时间
            ad = interstitialAd
            Log.d(TAG,"Interstitial ad load success:$interstitialAd")
            // Reports each paid event of this ad, with its response info, through AdConfig.
            interstitialAd.setOnPaidEventListener {
                AdConfig.reportPaidEvent("InterstitialAd",it,interstitialAd.responseInfo)
            }

        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            loading = false
            ad = null
            Log.e(TAG,"Interstitial ad load failed,code:${adError.code},msg:${adError.message}")
            // Only the first load failure since the object was created triggers a second request;
            // loading was cleared above so that loadAd does not return early. Later failures just
            // leave the ad empty.
            if (!retried) {
                loadAd(activity)
                retried = true
            }
        }
    }
}
