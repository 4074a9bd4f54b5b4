/*
 * Shows the first onboarding screen: a muted, looping, center-cropped video from an app asset, a
 * continue button and an optional native ad. initView clears the first-login flag, wires the
 * button, starts the video and asks NativeAdManager for an ad. When the ad arrives, the callback
 * shows the ad view and changes the root layout's constraints. A lifecycle observer pauses,
 * resumes and releases the player along with the activity, and continuing opens GuideHugActivity.
 */
package com.brataren.photodance.ui.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.helpers.AppSettings
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityGuideBinding
import com.brataren.photodance.utils.kt.startActivity
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Guide Page
 * @description 引导页
 */
class GuideActivity : BaseActivity<ActivityGuideBinding>() {
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        // The flag is cleared as soon as this screen is set up, before the user taps continue, so
        // leaving the app here still leaves it false.
        AppSettings.isFirstLogin = false
        binding.tvContinue.setOnClickListener {
            openNext(it)
        }
        setupVideo()
        NativeAdManager.instance.loadNativeAd(
            this, AdPositionType.GUIDE_NATIVE, onLoaded = { ad ->
                binding.templateView.visibility = View.VISIBLE
                ConstraintSet().also {
                    it.clone(binding.clRoot)
                    // Only guideEnd's bottom constraint is removed. Every other rule copied from
                    // clRoot is applied back unchanged once the ad view is visible.
                    it.clear(R.id.guideEnd, ConstraintSet.BOTTOM)
                    it.applyTo(binding.clRoot)
                }
                binding.templateView.setNativeAd(ad)
            }
        )
    }

    fun setupVideo() {
        // openFd needs the asset stored uncompressed in the APK, or it throws.
        val afd = assets.openFd("video_dance.mp4")
        binding.videoView.apply {
            setAssetFileDescriptor(afd)
            setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
            setLooping(true)
            start()
            setVolume(0f, 0f)
            addOnStateChangeListener(PlayStateListener())
        }
        // Keep the looping video in step with the activity lifecycle
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                binding.videoView.resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                binding.videoView.pause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Release frees the player for good, while pause and resume above only suspend it,
                // so nothing may use videoView after this.
                binding.videoView.release()
            }
        })
    }

    class PlayStateListener : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {}
        override fun onPlayStateChanged(playState: Int) {}
    }

    private fun openNext(view: View?) {
        startActivity(GuideHugActivity::class.java)
        // Finishing drops this screen from the back stack, so pressing Back on the next page does
        // not return here.
        finish()
    }
}
