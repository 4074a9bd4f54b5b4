/*
 * Shows the second onboarding screen: a muted, looping, center-cropped video from the asset
 * "video_hug.mp4", a continue button and an optional native ad. initView wires the button, starts
 * the video, then requests a GUIDE_NATIVE ad, and its callback shows the ad view and removes one
 * constraint from the root layout. A lifecycle observer follows the activity to pause, resume and
 * finally release the player, and continuing opens GuideHairActivity.
 */
package com.brataren.photodance.ui.guide

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brataren.photodance.R
import com.brataren.photodance.ad.constant.AdPositionType
import com.brataren.photodance.ad.manager.NativeAdManager
import com.brataren.photodance.base.BaseActivity
import com.brataren.photodance.databinding.ActivityGuideHugBinding
import com.brataren.photodance.utils.kt.startActivity
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Guide Hug Page
 * @description 引导页抱
 */
class GuideHugActivity : BaseActivity<ActivityGuideHugBinding>() {
    override fun initView() {
        setStatusBarPadding(binding.statusView)
        binding.tvContinue.setOnClickListener {
            openNext(it)
        }
        setupVideo()
        NativeAdManager.instance.loadNativeAd(
            this, AdPositionType.GUIDE_NATIVE, onLoaded = { ad ->
                binding.templateView.visibility = View.VISIBLE
                ConstraintSet().also {
                    it.clone(binding.clRoot)
                    // Only guideEnd's bottom constraint is removed. Every other rule cloned from
                    // clRoot is applied back as it was.
                    it.clear(R.id.guideEnd, ConstraintSet.BOTTOM)
                    it.applyTo(binding.clRoot)
                }
                binding.templateView.setNativeAd(ad)
            }
        )
    }

    private fun setupVideo() {
        // openFd works only for assets stored uncompressed in the APK, and throws otherwise.
        val afd = assets.openFd("video_hug.mp4")
        binding.videoView.apply {
            setAssetFileDescriptor(afd)
            setScreenScaleType(BaseVideoView.SCREEN_SCALE_CENTER_CROP)
            setLooping(true)
            start()
            // Setting the volume to zero right after start keeps the looping clip muted.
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
                // After release the player cannot be resumed, so this call must come last of the
                // three hooks.
                binding.videoView.release()
            }
        })
    }

    class PlayStateListener : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {}
        override fun onPlayStateChanged(playState: Int) {}
    }

    private fun openNext(view: View?) {
        startActivity(GuideHairActivity::class.java)
        // Finishing this page keeps Back on the next page from returning here.
        finish()
    }
}
