/*
 * Splash screen that asks for ad consent, checks whether the splash interstitial slot is enabled,
 * then loads and shows that ad before moving on to the guide or main screen. Any failure skips
 * straight to navigation. A progress bar animates for the same span the ad load is given before it
 * times out.
 */
package com.brataren.photodance.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.helpers.AppSettings
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.GdprUtil
import com.brataren.photodance.ad.manager.InterstitialAdManager2
import com.brataren.photodance.ui.guide.GuideActivity
import com.brataren.photodance.utils.kt.startActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import me.jessyan.autosize.internal.CancelAdapt

class WelcomeActivity : AppCompatActivity(), CancelAdapt {
    private var progressAnimator: ObjectAnimator? = null
    /**
     * 13,000 ms. This is used both as the progress animation length and as the ad-load wait, so
     * the bar reaches 100 as the timeout expires.
     */
    private val timeoutMillis = 1000 * 13L

    private fun setFullScreen() {
        // Lets the window lay out beyond the screen bounds, so the splash can draw under the
        // system bars.
        val flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        window.setFlags(flags, flags)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        setFullScreen()
        // A false result means consent could not be obtained, so no ad is attempted.
        GdprUtil.requestConsent(this) { consentRequested ->
            if (!consentRequested) {
                Log.e("AdConfig", "开屏广告:" + "gdpr隐私政策加载失败")
                navigateToNextScreen()
                return@requestConsent
            }
            // Uses the first configured ad entry whose id matches the splash interstitial type. A
            // missing or disabled entry skips the ad.
            val splashConfig = AppSettings.adPosition.ads.find { it.ad_id == AdPositionType.SPLASH_INTER.type }
            if (splashConfig == null || !splashConfig.enabled) {
                Log.e("AdConfig", "开屏广告: " + "广告位未注册或者广告位关闭")
                navigateToNextScreen()
                return@requestConsent
            }
            loadAdWithTimeout(
                loadAd = { activity, loadCallback -> InterstitialAdManager2.loadAd(activity, loadCallback) },
                showAdIfAvailable = { context, onAdClosed -> InterstitialAdManager2.showAd(context, onAdClosed) },
                onNext = { navigateToNextScreen() }
            )
        }

        // 启动进度条动画
        val progressBar = requireViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.VISIBLE
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100).apply {
            duration = timeoutMillis
            start()
        }
    }

    private fun loadAdWithTimeout(
        loadAd: suspend (Activity, (Boolean) -> Unit) -> Unit,
        showAdIfAvailable: (Activity, () -> Unit) -> Unit,
        onNext: () -> Unit
    ): Job {
        // Launched in the lifecycle scope, so the wait is cancelled when the activity is
        // destroyed.
        return lifecycleScope.launch {
            val adLoadedDeferred = CompletableDeferred<Unit>()
            // The callback completes the deferred first, which ends the timeout wait. It navigates
            // only while the activity is still alive.
            loadAd(this@WelcomeActivity) { isLoaded ->
                adLoadedDeferred.complete(Unit)
                if (!isFinishing && !isDestroyed) {
                    if (isLoaded) {
                        showAdIfAvailable(this@WelcomeActivity) { onNext() }
                    } else {
                        onNext()
                    }
                }
            }
            // If no load result arrives within 13 s, this yields null and navigation proceeds
            // without an ad.
            withTimeoutOrNull(timeoutMillis) {
                adLoadedDeferred.await()
            } ?: run {
                Log.e("AdConfig", "loadAdWithTimeout")
                onNext()
            }
        }
    }

    private fun navigateToNextScreen() {
        // The guide is shown only when it is the first login and the guide switch is on.
        if (AppSettings.isFirstLogin() && AppSettings.getGuideSwitch()) {
            startActivity(GuideActivity::class.java)
        } else {
            startActivity(MainActivity::class.java)
        }
        // Removes the splash from the back stack.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a still-running 13 s animation so it does not outlive the activity.
        progressAnimator?.takeIf { it.isRunning }?.cancel()
    }
}
