/*
 * Loads native ads with AdLoader and passes each one to a caller callback, or keeps it for later
 * when the load took longer than the caller's timeout. showAtPosition checks the position switch,
 * a live activity and non-VIP status. It then either hands over the kept ad and clears it, or
 * starts a load. Each successful load records the time that isAdReady uses for its one-hour
 * freshness window. Loads, the kept ad and the timestamp are shared fields of the object.
 */
package com.brataren.photodance.ad.manager

import android.app.Activity
import android.content.Context
import android.util.Log
import app.helpers.AppSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.net.respository.UserRepository
import ads.AdConfig

object NativeAdManager {

    /**
     * Set before each load and cleared by both the success path and the failure listener.
     */
    private var isLoading = false
    /**
     * Updated on every successful load, including ads passed straight to a callback, so freshness
     * follows the latest load rather than the kept ad.
     */
    private var lastLoadTime: Long = 0
    private var nativeAd: NativeAd? = null
    private fun getAdUnitId(): String {
        return if (AdConfig.isTestMode) {
            AdConfig.nativeTestAdUnitId
        } else {
            AdConfig.nativeAdUnitId
        }
    }

    fun isAdReady(): Boolean {
        return nativeAd != null && isAdFresh()
    }

    /**
     * 加载原生广告
     * @param context 上下文对象
     * @param callback 广告加载完成后的回调函数，接收 NativeAd 对象作为参数
     * @param timeout 加载超时时间（毫秒），超时后加载成功的广告会被缓存而不回调
     */
    fun loadNativeAd(context: Context, callback: ((NativeAd) -> Unit)?, timeout: Long) {

        // VIP users return here without a load and without the callback running.
        if (UserRepository.isVip()) {
            return
        }

        if (isLoading) {
            Log.d("AdConfig", "原生广告_正在加载广告，直接返回")
            return
        }

        isLoading = true
        val loadStartTime = System.currentTimeMillis()
        Log.d("AdConfig", "原生广告_开始加载广告")

        // Success goes to onNativeAdLoaded with the start time and timeout; failures go to
        // NativeAdLoadListener.
        val adLoader = AdLoader.Builder(context, getAdUnitId())
            .forNativeAd { ad : NativeAd ->
                onNativeAdLoaded(loadStartTime, timeout, callback, ad)
            }
            .withAdListener(NativeAdLoadListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * Failure handling only clears isLoading so a later load can start; no retry is made.
     */
    class NativeAdLoadListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            Log.e("AdConfig", "原生广告加载失败,失败信息：" + adError.message)
            isLoading = false
        }
    }

    private fun onNativeAdLoaded(loadStartTime: Long, timeout: Long, callback: ((NativeAd) -> Unit)?, ad: NativeAd) {
        Log.d("AdConfig", "原生广告_加载成功")
        isLoading = false
        lastLoadTime = System.currentTimeMillis()

        // Started at 1000 and loaded at 9000 with a timeout of 10000: 8000 ≤ 10000, so the
        // callback gets the ad. At 12000 elapsed, the ad is kept instead and this callback never
        // runs.
        if (lastLoadTime - loadStartTime <= timeout) {
            callback?.invoke(ad)
        } else {
            nativeAd = ad
        }

        // The paid listener is attached whether the ad went to the callback or was kept.
        ad.setOnPaidEventListener { adValue ->
            reportPaidEvent(ad, adValue)
        }
    }

    private fun reportPaidEvent(ad: NativeAd, adValue: AdValue) {
        AdConfig.reportPaidEvent("nativeAd", adValue, ad.responseInfo)
    }

    /**
     * 在指定广告位置展示广告
     * @param activity 当前活动的Activity实例
     * @param adPositionType 广告位类型
     * @param timeout 广告加载超时时间，默认10秒
     * @param onLoaded 广告加载成功后的回调函数
     */
    fun showAtPosition(
        activity: Activity?,
        adPositionType: AdPositionType,
        timeout: Long = 10000,
        onLoaded: ((NativeAd) -> Unit)? = null
    ) {
        val ad = AppSettings.adPosition.ads.find { it.ad_id == adPositionType.type }
        // Unlike the interstitial manager, these early returns never invoke onLoaded.
        if (ad?.enabled != true) {
            Log.e("AdConfig", "原生广告_" + adPositionType.type + ":当前广告位未注册或者开关关闭")
            return
        }

        if (activity == null || activity.isDestroyed || activity.isFinishing || UserRepository.isVip()) {
            Log.e("AdConfig", "原生广告_不满足广告加载基本条件")
            return
        }

        if (!isAdReady()) {
            loadNativeAd(activity, onLoaded, timeout)
        } else {
            Log.d("AdConfig", "原生广告_当前有广告资源，直接展示")
            // The kept ad is handed out once and then cleared, so the next call must load again.
            onLoaded?.invoke(nativeAd!!)
            nativeAd = null
        }
    }

    // The form the guides call.
    val instance: NativeAdManager get() = this

    /**
     * Passes through the 10000 ms default timeout of showAtPosition.
     */
    fun loadNativeAd(activity: Activity?, adPositionType: AdPositionType, onLoaded: ((NativeAd) -> Unit)? = null) =
        showAtPosition(activity, adPositionType, onLoaded = onLoaded)

    /**
     * Replaces the kept ad without touching lastLoadTime, so isAdReady for it depends on the last
     * load time.
     */
    fun setNativeAd(ad: NativeAd?) {
        nativeAd = ad
    }

    /**
     * 判断广告是否新鲜（有效）
     *
     * @return 如果上次加载时间与当前时间相差小于1小时，返回true（视为新鲜）；否则返回false（视为过时）
     */
    private fun isAdFresh(): Boolean {
        return System.currentTimeMillis() - lastLoadTime < 3600000
    }
}
